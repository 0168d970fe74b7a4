/*
 * Replacing the items through setItems discards the previous root and rebuilds the whole tree, so
 * nodes from an earlier call are not kept. findItem and getItem scan the stored item list in
 * order, and they need setItems to have run first, because the list starts as null.
 */
package unnamed;

import java.util.ArrayList;

import javax.swing.event.EventListenerList;

/**
 * Builds a tree of {@link ItemNode}s from a flat list of items, where each item names its parent,
 * and keeps the registered {@link ItemTreeListener}s.
 */
public class ItemTree {
    private ItemNode root;
    private Attributes2 values =new Attributes2();
    private ArrayList<Item> items = null;
    private Object owner;
    private final EventListenerList listeners = new EventListenerList();
    private String name;


    public Attributes2 getAttributes(){
        return values;
    }
    public String getName() {
        return name;
    }

    public ItemNode getRoot() {
        return root;
    }

    public Object getOwner()   {
        return owner;
    }

    /**
     * The identity check (==) keeps the same listener object from being registered twice, which
     * EventListenerList alone would allow.
     */
    public void addListener(ItemTreeListener listener) {
        ItemTreeListener[] tmp = listeners.getListeners(ItemTreeListener.class);
        for (int i = 0; i < tmp.length; i++) {
            if (tmp[i] == listener)
                return;
        }
        listeners.add(ItemTreeListener.class, listener);
    }

    public void removeListener(ItemTreeListener listener) {
        listeners.remove(ItemTreeListener.class, listener);
    }

    public ItemTreeListener[] getListeners() {
        return listeners.getListeners(ItemTreeListener.class);
    }

    public ItemTree(Object owner) {
        this.owner = owner;
        root = new ItemNode(this);
    }

    public ItemNode findNode(String name){
        if(root.hasName(name)) return root;
         return root.findChild(name);
    }

    public MeshData buildMesh(){
        return root.buildMesh(true);
    }
    /**
     * Returns the first item whose name equals the argument, or null when none matches.
     */
    public Item findItem(String name) {
        for (Item item : items) {
            if (item.name.equals(name))
                return item;
        }
        return null;
    }

    public Item getItem(String nAme) {
        for (Item item : items) {
            if (item.name.equals(nAme))
                return item;
        }
        return null;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
        root = new ItemNode(this);


        // Every node is created before any linking, so a child may appear in the list before its
        // parent.
        ArrayList<ItemNode> listed = new ArrayList<>();
        for (Item item : this.items) {
            ItemNode node = new ItemNode(this);
            node.setName(item.name);
            node.setParentName(item.parentName);
            listed.add(node);
        }

        // A node with a null parent name goes under the root. Otherwise it is added to every node
        // with that name, so duplicate names give it several parents. A parent name that matches
        // no node leaves the node out of the tree.
        for (ItemNode i : listed) {
            if (i.getParentName() ==  null) {
                root.addChild(i);
                continue;
            }

            for (ItemNode ii : listed) {
                if (i.getParentName().equals(ii.getName()))
                    ii.addChild(i);
            }
        }
    }
}
