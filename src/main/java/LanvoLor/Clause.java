package LanvoLor;

/**
 * The clause a condition left to local evaluation comes from.
 */
public enum Clause
{
    Where
}
