/*
 * Orders ElementSpec objects in ascending order of sortKey, with equal keys comparing as 0.
 */
package unnamed;

import java.util.Comparator;

class SortKeyComparator implements Comparator<ElementSpec>
{
    final DocumentContext loader;

    SortKeyComparator(DocumentContext loader) { this.loader = loader; }
    
    @Override
    public int compare(ElementSpec o1, ElementSpec o2) { return o1.sortKey > o2.sortKey ? 1 : o1.sortKey == o2.sortKey ? 0 : -1; }
}
