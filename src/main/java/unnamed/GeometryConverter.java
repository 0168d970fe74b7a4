/*
 * Converts vecmath vectors and points into cadex model data, either one value at a time or by
 * appending whole arrays to cadex lists. addVectorfs and addPoints walk their arrays in index
 * order and hand each element to toVectorf or toPoint. All methods share one static marker read
 * through getMarker, and its value decides whether the loops check bounds before their first
 * element.
 */
package unnamed;

import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

import cadex.ModelData_Direction;
import cadex.ModelData_Point;
import cadex.ModelData_PointList;
import cadex.ModelData_Vectorf;
import cadex.ModelData_VectorfList;

public class GeometryConverter
{
	public static void addVectorfs( final ModelData_VectorfList list, final Vector3f[] array )
	{
		final String marker = getMarker();
		final int length = array.length;
		int i = 0;
		// With a marker set, the first element is taken before the bounds check.
		boolean check = marker == null;
		while ( true )
		{
			if ( check )
			{
				// With the marker unset, an empty array returns at once and adds nothing to the
				// list.
				if ( i >= length )
					return;
			}
			list.add( toVectorf( array[i] ) );
			i++;
			check = true;
		}
	}
	
	public static void addPoints( final ModelData_PointList list, final Point3d[] array, final Matrix4d transform2 )
	{
		final String marker = getMarker();
		// One Point3d is reused for every element, so each point is copied before any transform
		// and the caller's array is left unchanged.
		final Point3d vector = new Point3d();
		final int length = array.length;
		int i = 0;
		// With a marker set, the first element is taken before the bounds check.
		boolean check = marker == null;
		while ( true )
		{
			if ( check )
			{
				if ( i >= length )
				{
					if ( Sentinel.current() != null )
					{
						setMarker( "" );
					}
					return;
				}
			}
			vector.set( array[i] );
			// A null transform2 adds the points as they are; otherwise each copy is mapped through
			// the full 4x4 matrix, translation included.
			if ( transform2 != null )
			{
				transform2.transform( vector );
			}
			list.add( toPoint( vector ) );
			i++;
			check = true;
		}
	}
	
	public static ModelData_Point toPoint( final Tuple3d pointSink )
	{
		final String marker = getMarker();
		final Point3d vector = new Point3d( pointSink.getX(), pointSink.getY(), pointSink.getZ() );
		final ModelData_Point modelData_Point = new ModelData_Point( vector.x, vector.y, vector.z );
		if ( marker != null )
			Sentinel.update( new Sentinel[1] );
		return modelData_Point;
	}
	
	public static ModelData_Vectorf toVectorf( final Vector3f vector3f )
	{
		return new ModelData_Vectorf( vector3f.x, vector3f.y, vector3f.z );
	}
	
	public static ModelData_Direction toDirection( final Vector3d vector3d )
	{
		return new ModelData_Direction( vector3d.x, vector3d.y, vector3d.z );
	}
	
	static
	{
		if ( getMarker() != null )
		{
			setMarker( "" );
		}
	}
	
	public static void setMarker( final String marker )
	{
		GeometryConverter.marker = marker;
	}
	
	public static String getMarker()
	{
		return GeometryConverter.marker;
	}
	
	private static String marker;
}
