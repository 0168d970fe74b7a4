/*
 * Tests page requests; handling a render context does nothing by default.
 */
package unnamed;

public interface PageAcceptor {

    /*
     * API
     */

    boolean accept( PageRequest req );

    default void handle( RenderContext ctx ) {}

}
