/*
 * Lets an object compare itself with another under a numbered ordering.
 */
package jc;

public interface Sortable {
    public int compare(int method, Object o);
}
