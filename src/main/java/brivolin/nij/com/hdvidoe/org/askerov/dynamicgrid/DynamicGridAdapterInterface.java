/*
 * Contract a grid adapter implements to move items between positions and report its column count.
 */
package brivolin.nij.com.hdvidoe.org.askerov.dynamicgrid;

public interface DynamicGridAdapterInterface {
    void reorderItems(int originalPosition, int newPosition);
    boolean canReorder(int position);
    int getColumnCount();
}
