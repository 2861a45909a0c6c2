package LanvoLor;

/**
 * A source rewritten into slices: a copy of another source that a rewrite changes.
 */
public class SlicedSource extends SelectSource {
   /**
    * How the source applies the WHERE it is given: Immediate = in its own WHERE, None = it reads
    * every slice and leaves the WHERE to the query around it.
    */
   public enum Mode {
      None,
      Immediate
   }

   private final Mode mode;

   public SlicedSource(SelectSource source, boolean distinct, Mode mode) {
      super(source, distinct);
      this.mode = mode;
   }

   public Mode getMode() {
      return this.mode;
   }
}
