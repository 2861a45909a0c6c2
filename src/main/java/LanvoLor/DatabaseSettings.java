package LanvoLor;

/**
 * How SQL is written for a target database.
 */
public class DatabaseSettings
{
    /** identifiers are quoted as [name] (else "name") */
    public boolean bracketIdentifiers;
    /** an identifier holding its closing quote is an error (else the quote is doubled) */
    public boolean strictErrors;
}
