/*
 * Wraps one Java 3D light behind a single configure call that picks the light class from a type
 * code, then routes position, direction, colour and influence bounds to it. The geometry setters
 * pass each value only to the light kind that carries it, so a caller can supply both a position
 * and a direction for any type. Every setter does nothing until configure has produced a light,
 * and a later configure replaces the light. The selection flag and index are kept here for callers
 * and never touch the light.
 */
package unnamed;

import org.jogamp.java3d.AmbientLight;
import org.jogamp.java3d.BoundingSphere;
import org.jogamp.java3d.DirectionalLight;
import org.jogamp.java3d.Light;
import org.jogamp.java3d.PointLight;
import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Vector3f;

public class LightNode {
    /**
     * Type codes accepted by configure; the geometry setters switch on these constants, while
     * configure matches the same literals 1 to 3.
     */
    public static final int TYPE_AMBIENT = 1;
    public static final int TYPE_DIRECTIONAL = 2;
    public static final int TYPE_POINT = 3;
    private String name="";
    private Light light=null;
    private int type=0;
    private boolean selected=false;
    /**
     * Starts at -1 until setIndex is called; nothing in this class reads it.
     */
    private int index=-1;
    private Point3f position;
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public String getName() {
        return name;
    }
    public Light getLight() {
        return light;
    }
    public LightNode() {
        light = null;
    }

    /**
     * Drops any earlier light before building a new one, so a type outside 1 to 3 leaves the node
     * with no light and skips every setter. When EdgePainter.currentFlags() returns nonzero, type
     * 1 builds an ambient light, 2 a directional one and 3 a point light, each with its capability
     * bits set, and then position, direction, colour and radius are applied in that order.
     */
    public void configure(String name, int type, Color3f color, Point3f position, Vector3f direction, double influence) {
        this.name = name;
        this.light = null;
        this.type = type;
        int order = 0, useMethod = EdgePainter.currentFlags();
        // Labelled blocks: break method jumps straight to the setters, and break order skips the
        // directional build and goes on to the point light build.
        method: {
            order: {
                switch (type) {
                    case 1:
                        light = new AmbientLight();
                        light.setCapability(14);
                        light.setCapability(15);
                        light.setCapability(16);
                        light.setCapability(17);
                        if (useMethod == order)
                            break;
                        break method;
                    case 2:
                        break;
                    case 3:
                        break order;
                    default:
                        return;
                }
                light = new DirectionalLight();
                light.setCapability(18);
                light.setCapability(19);
                light.setCapability(14);
                light.setCapability(15);
                light.setCapability(16);
                light.setCapability(17);
                if (useMethod != order)
                    break method;
            }
            light = new PointLight();
            light.setCapability(18);
            light.setCapability(19);
            light.setCapability(14);
            light.setCapability(15);
            light.setCapability(16);
            light.setCapability(17);
            if (useMethod == order)
                return;
        }
        setPosition2(position);
        setDirection2(direction);
        setColor(color);
        setInfluencingRadius(influence);
    }

    /**
     * A null light or a null direction returns at once. With a nonzero flag value only a
     * directional light receives the vector; an ambient light returns, and a point light leaves
     * the switch unchanged.
     */
    public void setDirection2(Vector3f direction) {
        boolean usePassed = true;
        int passed = 0;
        int achievement = EdgePainter.currentFlags();
        if(usePassed == (light==null))
            return;
        if(usePassed == (direction==null))
            return;

        rounds: {
            switch(this.type) {
                case TYPE_AMBIENT:
                    if(achievement == passed)
                        break;
                    return;
                case TYPE_DIRECTIONAL:
                    break;
                case TYPE_POINT:
                    break rounds;
                default:
                    return;
            }
            ((DirectionalLight)this.light).setDirection(direction);
            if(achievement != passed) {
                return;
            }
        }
        if(achievement != passed) {
            return;
        }
    }

    /**
     * With a nonzero flag value only a point light gets the position; an ambient light returns
     * inside the switch and a directional one returns just after it.
     */
    public void setPosition2(Point3f position)
    {
        int passed = 0;
        boolean usePassed = true;
        int achievement = EdgePainter.currentFlags();
        if( usePassed == (light==null) )
            return;

        if( usePassed == (position==null) )
            return;

        rounds: {
        switch(this.type)
        {
            case TYPE_AMBIENT:
                if( achievement == passed )
                    break;
                return;
            case TYPE_DIRECTIONAL:

                break;
            case TYPE_POINT:
                break rounds;
            default:
                return;
        }

        if( achievement != passed )
            return;

        }
        ((PointLight)light).setPosition(position);
        if( achievement != passed )
            return;
    }

    public void setColor(Color3f col) {
        if (light == null)
            return;
        if (col != null)
            light.setColor(col);
    }

    /**
     * The bounds sphere is centred at the origin rather than at the light's position, so r = 10
     * lights geometry within 10 units of that origin.
     */
    public void setInfluencingRadius(double r) {
        if (light == null)
            return;
        Point3d p = new Point3d(0.0, 0.0, 0.0);
        light.setInfluencingBounds(new BoundingSphere(p, r));
    }

    public void setEnabled(boolean v) {
        if (light == null)
            return;
        light.setEnable(v);
    }

    /**
     * Reports false instead of failing when configure has not produced a light.
     */
    public boolean isEnabled() {
        if (light == null)
            return false;
        return light.getEnable();
    }

    /**
     * Only records the flag; the light itself is not changed.
     */
    public void setSelected(boolean s)
    {
        selected=s;
    }
    public boolean isSelected()
    {
        return selected;
    }
}
