package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Color;

import java.awt.Color;

public class ImageConverter
{
	public static ModelData_Appearance appearanceOf( final Node2 n )
	{
		if ( n instanceof Document2 )
			return appearanceOf( ((Document2)n).getColor() );
		return new ModelData_Appearance();
	}
	
	public static ModelData_Appearance appearanceOf( final Color color )
	{
		final ModelData_Appearance appearanceData = new ModelData_Appearance();
		if ( color != null )
		{
			appearanceData.Set( modelColorOf( color ) );
		}
		return appearanceData;
	}
	
	public static ModelData_Color modelColorOf( final Color color )
	{
		final String marker = GeometryConverter.getMarker();
		final ModelData_Color modelColor = new ModelData_Color();
		if ( color != null )
		{
			modelColor.Set( color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha() );
			if ( marker == null )
			{
				return modelColor;
			}
		}
		Log.logger.error( ImageConverter.errorText );
		return modelColor;
	}
	
	public static Color awtColorOf( final ModelData_Appearance appearance )
	{
		if ( appearance != null )
		{
			final ModelData_Color color = new ModelData_Color();
			if ( appearance.ToColor( color ) )
				return new Color( color.R(), color.G(), color.B(), color.A() );
		}
		return null;
	}
	
	// Decodes the error text.
	static
	{
		final char[] charArray = "K,1]\\\u0006\u0005p11YZ\u001c\u000fky1J[\u000fJd3a[R\u0018\u000bk t\u001e[\u000b\u0019%-~PV".toCharArray();
		final int length = charArray.length;
		int check = ( ( length <= 1 ) ? 0 : 1 );
		int key = 74;
		int i = 0;
		while ( true )
		{
			if ( check == 0 )
			{
				int index = i;
				while ( true )
				{
					final int value = charArray[index];
					int mask;
					switch ( i % 7 )
					{
						case 0:
						{
							mask = 79;
							break;
						}
						case 1:
						{
							mask = 9;
							break;
						}
						case 2:
						{
							mask = 91;
							break;
						}
						case 3:
						{
							mask = 116;
							break;
						}
						case 4:
						{
							mask = 121;
							break;
						}
						case 5:
						{
							mask = 32;
							break;
						}
						default:
						{
							mask = 32;
							break;
						}
					}
					charArray[index] = (char)( value ^ ( key ^ mask ) );
					++i;
					if ( key != 0 )
						break;
					index = key;
				}
				check = 1;
			}
			else
			{
				if ( length <= i )
					break;
				check = 0;
			}
		}
		errorText = new String( charArray ).intern();
	}
	
	private static final String errorText;
}
