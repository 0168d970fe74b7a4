package unnamed;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Node;
import org.jogamp.java3d.TransformGroup;

import annotations.Nullable;

public class SceneGraphUtils {

	/**
	 * Finds a direct child of the specified TransformGroup whose user data is the given string.
	 * This performs a shallow search through the immediate children of the TransformGroup.
	 *
	 * @param username the string to match against the user data of the children
	 * @param root the TransformGroup to search within for matching child nodes
	 * @return the matching BranchGroup child, or null if not found
	 */
	public static BranchGroup findChildByUserData(String username, TransformGroup root) {
		if(root == null) {
			return null;
		}
		for (int i = 0; i < root.numChildren(); i++) {
			Node child = root.getChild(i);
			Object userData = child.getUserData();
			if (userData != null && (userData instanceof String str && str.equals(username))) {
				return (BranchGroup)child;
			}
		}
		return null;
	}

	/**
	 * Searches for user data in a node and its ancestors, walking up the scene graph hierarchy.
	 * Returns the first non-null user data found on the starting node or any of its parent nodes.
	 *
	 * @param start the starting node to search from
	 * @return the first non-null user data found, or null if none is found
	 */
	public static Object getUserDataFromAncestors(Node start) {
		if(start == null) {
			return null;
		}
		Node current = start;
		do {
			if (current.getUserData() != null) {
				return current.getUserData();
			}
			current = current.getParent();
		} while (current != null);

		return null;
	}

	/**
	 * Walk up the scene graph from the given node to find a UserDataMarker user data.
	 * The user data may be on a parent node, not directly on the given node.
	 *
	 * @param start Starting node
	 * @return the UserDataMarker if found, null otherwise
	 */
	@Nullable
	public static UserDataMarker findMarker(@Nullable Node start) {
		Node current = start;
		while (current != null) {
			Object userData = current.getUserData();
			if (userData instanceof UserDataMarker) {
				return (UserDataMarker) userData;
			}
			current = current.getParent();
		}
		return null;
	}

}
