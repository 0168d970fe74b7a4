/*
 * Extends Project2 with access to node and layer lists and a refresh call.
 */
package unnamed;

import java.util.List;

public interface ElementHolder extends Project2 {
	
	List<NodeItem> getNodes();
	List<LayerItem> getLayers();	

	void refresh();

}
