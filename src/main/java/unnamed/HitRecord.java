package unnamed;

import math.Vector3;

public class HitRecord {
	
	public Primitive object = null;
	public Primitive otherObject = null;
	public int objectIndex = -1;
	
	public int faceIndex = -1;
	public String objectName = null;
	public String faceName = null;
	
	public int vertexIndexA = -1;
	public int vertexIndexB = -1;
	
	public double distance = Double.POSITIVE_INFINITY;
	
	public double barycentricU = Double.POSITIVE_INFINITY;
	public double barycentricV = Double.POSITIVE_INFINITY;
	
	public Vector3 hitPoint = null;
	public Vector3 normal = null;
	
	public Vector3 vertexA = null;
	public Vector3 vertexB = null;
	public Vector3 vertexC = null;
	
	public Material2 material = null;
	
}
