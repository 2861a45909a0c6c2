package LanvoLor;

/**
 * Hides the columns whose names are in its list (case-insensitive).
 */
public class NameListFilter implements ColumnFilter
{
    private String[] names = new String[0];

    public void setNames(String[] names)
    {
        this.names = names;
    }

    @Override
    public boolean accept(String columnName)
    {
        for (String name : names)
        {
            if (name.equalsIgnoreCase(columnName))
                return false;
        }
        return true;
    }
}
