/*
 * A Vector of Sortable elements that can keep itself ordered as elements are inserted or be sorted
 * in place. Element a counts as after b when a.compare(compare_method, b) is positive. qsort first
 * orders the elements roughly with a median-of-three quicksort that leaves short spans unsorted,
 * then insertionsort finishes the job; the sorting methods work directly on the backing array.
 */
package jc;

import java.util.Vector;

public class VectorEx extends Vector {
    /**
     * Passed as the first argument of every compare call, selecting which ordering the elements
     * apply.
     */
    public int compare_method = 0;

    public VectorEx(int i) {
        super(i);
    }

    public VectorEx(int i, int j) {
        super(i, j);
    }

    public void addSortedElement(Object o) {
        int count = size();
        for (int i = 0; i < count; ++i) {
            // Inserts o before the first element that sorts after it, so o lands after any equal
            // elements and a sorted vector stays sorted; the scan is linear.
            if (((Sortable) elementData[i]).compare(compare_method, o) > 0) {
                insertElementAt(o, i);
                return;
            }
        }
        // No earlier position found, so it belongs at the end
        addElement(o);
    }

    public void swap(int i, int j) {
        Object o = elementData[i];
        elementData[i] = elementData[j];
        elementData[j] = o;
    }

    protected void quicksort1(int l, int r) {
        // Recursive partition around the middle element; both parts are sorted down to single
        // elements.
        if (l < r) {
            int m = l;
            int n = r;
            int p = (l + r) / 2; // No obviously good choice
            Object o = elementData[p];
            while (m <= n) {
                while (m < r &&
                        ((Sortable) elementData[m]).compare(compare_method, o) < 0) {
                    m++;
                }
                while (n > l &&
                        ((Sortable) elementData[n]).compare(compare_method, o) > 0) {
                    n--;
                }
                if (m <= n) {
                    Object o1 = elementData[m];
                    elementData[m] = elementData[n];
                    elementData[n] = o1;
                    m++;
                    n--;
                }
            }
            if (l < n) quicksort1(l, n);
            if (m < r) quicksort1(m, r);
        }
    }

    protected void quicksort2(int l, int r) {
        int insert_threshold = 9;
        // Partitions around the middle element, recursing on one part and looping on the other
        // until the range has fewer than ten elements.
        while (r - l >= insert_threshold) {
            int m = l;
            int n = r;
            int p = (l + r) / 2; // No obviously good choice
            Object o = elementData[p];
            while (m <= n) {
                while (m < r &&
                        ((Sortable) elementData[m]).compare(compare_method, o) < 0) {
                    m++;
                }
                while (n > l &&
                        ((Sortable) elementData[n]).compare(compare_method, o) > 0) {
                    n--;
                }
                if (m <= n) {
                    Object o1 = elementData[m];
                    elementData[m] = elementData[n];
                    elementData[n] = o1;
                    m++;
                    n--;
                }
            }
            if (m - l > r - m) {
                quicksort2(m + 1, r);
                r = m - 1;
            } else {
                quicksort2(l, m - 1);
                l = m + 1;
            }
        }
    }

    protected void quicksort3(int l, int r) {
        int insert_threshold = 9;
        // Spans where r - l is below 9, that is nine elements or fewer, are left for the insertion
        // pass in qsort.
        while (r - l >= insert_threshold) {
            int m = (l + r) / 2;
            // Sorting the first, middle and last elements puts their median in the middle, and it
            // is then parked at r - 1 as the pivot. The first element, which is no greater than
            // the pivot, stops the downward scan, and the pivot stops the upward one, so neither
            // scan needs a bounds check.
            if (((Sortable) elementData[l]).compare(compare_method, elementData[m]) > 0) {
                Object o = elementData[l];
                elementData[l] = elementData[m];
                elementData[m] = o;
            }
            if (((Sortable) elementData[l]).compare(compare_method, elementData[r]) > 0) {
                Object o = elementData[l];
                elementData[l] = elementData[r];
                elementData[r] = o;
            }
            if (((Sortable) elementData[m]).compare(compare_method, elementData[r]) > 0) {
                Object o = elementData[m];
                elementData[m] = elementData[r];
                elementData[r] = o;
            }
            Object o = elementData[m];
            elementData[m] = elementData[r - 1];
            elementData[r - 1] = o;
            int i = l;
            int j = r - 1;
            while (true) {
                while (((Sortable) elementData[++i]).compare(compare_method, elementData[r - 1]) < 0);
                while (((Sortable) elementData[--j]).compare(compare_method, elementData[r - 1]) > 0);
                if (i < j) {
                    Object o1 = elementData[i];
                    elementData[i] = elementData[j];
                    elementData[j] = o1;
                } else {
                    // The scans have crossed, so the pivot moves to i, its final place. Recursing
                    // into the smaller side and looping over the larger keeps the recursion depth
                    // logarithmic.
                    Object o1 = elementData[i];
                    elementData[i] = elementData[r - 1];
                    elementData[r - 1] = o1;
                    if (i - l > r - i) {
                        quicksort3(i + 1, r);
                        r = i - 1;
                    } else {
                        quicksort3(l, i - 1);
                        l = i + 1;
                    }
                    break;
                }
            }
        }
    }

    protected void insertionsort() {
        int count = size();
        for (int i = 1; i < count; ++i) {
            Object o = elementData[i];
            int j = i - 1;
            // Shifts only elements that are strictly greater, so equal elements keep their order.
            while (j >= 0 && ((Sortable) elementData[j]).compare(compare_method, o) > 0) {
                elementData[j + 1] = elementData[j];
                --j;
            }
            elementData[j + 1] = o;
        }
    }

    public void qsort() {
        // An empty vector passes r = -1, which skips the quicksort loop. Afterwards each element
        // lies within a short unsorted span, so the insertion pass runs in close to linear time.
        quicksort3(0, size() - 1);
        insertionsort();
    }

    public void isort() {
        insertionsort();
    }
}
