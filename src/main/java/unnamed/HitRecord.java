/*
 * Holds the data of one intersection with a primitive in public mutable fields, each starting at a
 * sentinel of null, -1 or positive infinity until filled.
 */
package unnamed;

import org.jogamp.vecmath.Vector3d;


public class HitRecord {
	
	public Primitive object = null;
	public Primitive otherObject = null;
	public int objectIndex = -1;
	
	public int faceIndex = -1;
	public String objectName = null;
	public String faceName = null;
	
	public int vertexIndexA = -1;
	public int vertexIndexB = -1;
	
	/**
	 * Positive infinity stands for no hit yet, since any finite distance compares smaller.
	 */
	public double distance = Double.POSITIVE_INFINITY;
	
	public double barycentricU = Double.POSITIVE_INFINITY;
	public double barycentricV = Double.POSITIVE_INFINITY;
	
	public Vector3d hitPoint = null;
	public Vector3d normal = null;
	
	public Vector3d vertexA = null;
	public Vector3d vertexB = null;
	public Vector3d vertexC = null;
	
	public Material2 material = null;
	
}
