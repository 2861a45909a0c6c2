package LanvoLor;

import java.util.Vector;

public class Cookie extends BaseItem
{
    /**
     * Parses a single Set-Cookie header into a Cookie object
     * 
     * @param cookieString the Set-Cookie header string
     * 
     * @return the Cookie object
     */
    public static Cookie parse( String cookieString )
    {
        Vector nameValuePairs = NameValuePair.parse( cookieString );
        if( nameValuePairs.size() > 0 )
        {
            NameValuePair nameValuePair = (NameValuePair)nameValuePairs.elementAt( 0 );
            String name = nameValuePair.getName();
            String value = nameValuePair.getValue();
            String expires = NameValuePair.find( nameValuePairs, "expires" );
            String domain = NameValuePair.find( nameValuePairs, "domain" );
            String path = NameValuePair.find( nameValuePairs, "path" );
            boolean secure = NameValuePair.contains( nameValuePairs, "secure" );
            return new Cookie( name, value, expires, domain, path, secure, false );
        }
        return null;
    }
    
    /**
     * Default constructor.
     */
    public Cookie()
    {
        this( "", "", "", "", "", false, true );
    }
    
    /**
     * Constructor.
     * 
     * @param name the value of the "name" pair
     * @param value the value of the "value" pair
     */
    public Cookie( String name, String value )
    {
        this( name, value, "", "", "", false, true );
    }
    
    /**
     * Constructor.
     * 
     * @param name the value of the "name" pair
     * @param value the value of the "value" pair
     * @param expires the value of the "expires" pair
     * @param domain the value of the "domain" pair
     * @param path the value of the "path" pair
     * @param secure the value of the "secure" pair
     * @param httpOnly the value of the "HttpOnly" pair
     */
    public Cookie( String name, String value, String expires, String domain, String path, boolean secure, boolean httpOnly )
    {
        this.name = name;
        this.value = value;
        this.expires = expires;
        this.domain = domain;
        this.path = path;
        this.secure = secure;
        this.httpOnly = httpOnly;
    }
    
    /**
     * Gets the name.
     * 
     * @return the name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */
    public String getValue()
    {
        return this.value;
    }
    
    /**
     * Gets the expiration date.
     * 
     * @return the expiration date
     */
    public String getExpires()
    {
        return this.expires;
    }
    
    /**
     * Gets the domain.
     * 
     * @return the domain
     */
    public String getDomain()
    {
        return this.domain;
    }
    
    /**
     * Gets the path.
     * 
     * @return the path
     */
    public String getPath()
    {
        return this.path;
    }
    
    /**
     * Gets if the cookie is secure.
     * 
     * @return if the cookie is secure
     */
    public boolean isSecure()
    {
        return this.secure;
    }
    
    /**
     * Gets if the cookie is HttpOnly.
     * 
     * @return if the cookie is HttpOnly
     */
    public boolean isHttpOnly()
    {
        return this.httpOnly;
    }
    
    public boolean equals( Object obj )
    {
        if( obj instanceof String )
        {
            return this.name.equals( obj );
        }
        else if( obj instanceof Cookie )
        {
            Cookie cookie = (Cookie)obj;
            return this.name.equals( cookie.name ) && this.domain.equals( cookie.domain ) && this.path.equals( cookie.path );
        }
        else
        {
            return super.equals( obj );
        }
    }

    public int hashCode()
    {
        return super.hashCode();
    }

    public String toString()
    {
        return this.name + "=" + this.value;
    }

    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    // Private data members
    private String name;
    private String value;
    private String expires;
    private String domain; 
    private String path;
    private boolean secure;
    private boolean httpOnly;
}
