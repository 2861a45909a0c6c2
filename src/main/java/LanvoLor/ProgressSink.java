package LanvoLor;

/**
 * Told how far an extraction has got, and asked whether an entry is skipped.
 */
interface ProgressSink {
   void setProcessedSize(long size);

   /** skip[0] comes in as the selection's answer; the sink may change it. */
   void prepareSkip(int index, boolean[] skip);
}
