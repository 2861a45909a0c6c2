package LanvoLor;

public interface FlagVisitor extends VisitorBase
{
    /**
     * Visits a run of flags.
     */
    void visit(int pos, int length, boolean[] flags);
}
