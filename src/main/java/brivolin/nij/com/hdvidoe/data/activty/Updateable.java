/*
 * Declares one no-argument update() callback for implementers to refresh themselves.
 */
package brivolin.nij.com.hdvidoe.data.activty;

public interface Updateable {
    public void update();
}
