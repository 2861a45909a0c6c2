package LanvoLor;

import java.util.Vector;

/**
 * Splits a path into segments separated by '.'. Bracketed parts become their own segments, with
 * quoted bracket contents unwrapped. Delimiters are not left as a part of the result; '..' is kept
 * as a segment of its own.
 */
class PathTokenizer
{
    /**
     * Vector of path segments.
     */
    private Vector<String> pathSegments = null;
    
    /**
     * Current segment index.
     */
    private int segmentIndex = 0;

    /**
     * Set the path to be tokenized.
     */
    public void setPath(String path)
    {
        pathSegments = splitPath(path);
        segmentIndex = 0;
    }
    
    /**
     * Returns next path segment, if any.
     */
    public String nextSegment()
    {
        if ((pathSegments == null) || (!hasMoreSegments()))
            return null;
        
        return pathSegments.get(segmentIndex++);
    }
    
    /**
     * Tells if this path has any segments left.
     */
    public boolean hasMoreSegments()
    {
        return ((pathSegments != null) && (segmentIndex < pathSegments.size()));
    }

    /**
     * Returns the segments of the given path.
     */
    private static Vector<String> splitPath(String path)
    {
        Vector<String> result = new Vector<String>();
        int i;
        int first = 0;
        char prevChar = '0';
        char curChar;
        final char quoteChar = '\'';
        
        // First, check for some trivial cases of a zero-length path
        int len = path.length();
        if (len <= 0)
            return result;
        
        for (i = 0; i < len; i++)
        {
            curChar = path.charAt(i);

            if (curChar == '.')
            {
                if (prevChar == '.')
                    result.add("..");
                else if (i - first > 0)
                    result.add(StringUtils.substring(path, first, i));
                
                first = i + 1;
            }
            else if (curChar == '[')
            {
                if (i - first > 0)
                    result.add(StringUtils.substring(path, first, i));
                
                first = i;
            }
            else if (curChar == ']')
            {
                // ['name'] yields name without brackets and quotes
                if (prevChar == quoteChar)
                     result.add(StringUtils.substring(path, first + 2, i - 1));
                else
                    result.add(StringUtils.substring(path, first, i + 1));
                
                first = i + 1;
            }
            
            prevChar = curChar;
        }
        
        if (first < len)
            result.add(StringUtils.substringFrom(path, first));
            
        return result;
    }
}
