package LanvoLor;

import java.util.Vector;

/**
 * One name=value pair of a header such as Set-Cookie.
 */
class NameValuePair
{
    private String name;
    private String value;

    NameValuePair( String name, String value )
    {
        this.name = name;
        this.value = value;
    }

    /**
     * Splits a header at ';' into its pairs, in order; each part is split at its first '=' and
     * trimmed, a part with no '=' (like "secure") gets an empty value, empty parts are skipped.
     */
    public static Vector<NameValuePair> parse( String header )
    {
        Vector<NameValuePair> pairs = new Vector<NameValuePair>();
        if( header == null )
        {
            return pairs;
        }
        for( String part : StringUtils.split( header, true, ";", true ) )
        {
            int eq = part.indexOf( '=' );
            if( eq < 0 )
            {
                pairs.addElement( new NameValuePair( part, "" ) );
            }
            else
            {
                pairs.addElement( new NameValuePair( part.substring( 0, eq ).trim(), part.substring( eq + 1 ).trim() ) );
            }
        }
        return pairs;
    }

    /**
     * Returns the value of the first pair with the given name (case-insensitive), "" if there is none.
     */
    public static String find( Vector<NameValuePair> pairs, String name )
    {
        for( NameValuePair pair : pairs )
        {
            if( pair.name.equalsIgnoreCase( name ) )
            {
                return pair.value;
            }
        }
        return "";
    }

    /**
     * Tells if a pair with the given name (case-insensitive) is present.
     */
    public static boolean contains( Vector<NameValuePair> pairs, String name )
    {
        for( NameValuePair pair : pairs )
        {
            if( pair.name.equalsIgnoreCase( name ) )
            {
                return true;
            }
        }
        return false;
    }

    public String getName()
    {
        return this.name;
    }

    public String getValue()
    {
        return this.value;
    }
}
