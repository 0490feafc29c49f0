/*
 * Loads bitmap fonts from asset files into OpenGL textures and draws strings with them one
 * character cell at a time. loadFont parses a little-endian header and a per-character width table
 * into a FontDesc, then uploads the pixel data to the texture named by the font id. print and
 * printAt crop that texture to each character's cell and draw it with the draw-texture extension.
 * The scale, the text cursor and the crop array are shared by all fonts, while colour and
 * transparency are kept per font. The id passed to each method serves as both the FontDesc index
 * and the GL texture name.
 */
package gartatro.spacehunter;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public class TextFont 
{
	/**
	 * Font ids, used as indexes into the descriptor array and as texture names.
	 */
	public static int MEIRYO_FONTS_01	= 0;
	public static int MEIRYO_FONTS_02	= 1;
	public static int MEIRYO_FONTS_03	= 2;
	public static int FONT_COUNT		= 3;
	
	
  
  	/**
  	 * Per-font metrics read by loadFont, plus the colour used when printing, which starts as
  	 * white.
  	 */
  	private static  class   FontDesc
  	{
  		public FontDesc()
  		{
  			m_charWidth = new int[256];			//!< Width of each character.
  			m_blueVal   = 1.0F;
  			m_greenVal  = 1.0F;
  			m_redVal    = 1.0F;			
  		}
  		
  		int     m_fntTexWidthTable;	      	    
	    int     m_fntTexHeightTable;		

	    int     m_fntCellWidthTable;	
	    int     m_fntCellHeightTable;

	    int     m_bpp;				      		//!< Bits per pixel
	    /**
	     * Cells per texture row: the texture width divided by the cell width.
	     */
	    int     m_colCount;                 	//!< How many colomns in the texture
	    /**
	     * Character code of the first cell; it is subtracted from each character before its cell
	     * is located.
	     */
	    int     m_firstCharOffsetTable;	      	//!< first character in the texture. (Offsets all printing by this)
	    float   m_transparency;		        	//!< Text transparency value

	    /**
	     * Advance width in texels for each of the 256 character codes, indexed by the raw code.
	     */
	    int[]   m_charWidth;			      	//!< Width of each character.

	    float   m_blueVal;
	    float   m_greenVal;
	    float   m_redVal;	    	
  	}
  	
  	private final   FontDesc[]     	m_fontsProps;
	private Context m_mContext;	
    private int     m_curX;
    private int     m_curY;
	private float   m_xScale;
	private float   m_yScale;
	/**
	 * Crop rectangle in texels as x, y, width, height, reused for every drawn character.
	 */
	private int[]   m_uvArray;    
  
	public TextFont(Context context, GL10 gl, int _count)
    {
	    m_mContext  = context;

	    m_curY		= 0;
	    m_curX		= 0;
	    m_yScale 	= 1.0F;
	    m_xScale 	= 1.0F;

	    m_uvArray   = new int[4];
	    
		// Allocates _count descriptor slots but fills only the first FONT_COUNT, so _count must be
		// at least FONT_COUNT, and ids beyond it stay null.
		int[] temp = new int[_count];
		gl.glGenTextures(_count, temp, 0);	    
		m_fontsProps = new FontDesc[_count];	   
		for(int i=0; i<FONT_COUNT; i++)
		{
			m_fontsProps[i] = new FontDesc();	
		}
    }

	
	/**
	 * Returns false when the two signature bytes do not match and true after parsing; a file that
	 * is too short ends in an exception from the stream reads.
	 */
	public Boolean loadFont(String fontName, GL10 gl, int _id) throws IOException 
	{
		AssetManager        am       = m_mContext.getAssets();        		
		InputStream         uStream  = am.open(fontName, AssetManager.ACCESS_BUFFER);	         	
		DataInputStream     in		 = null;	    
	    
		try 
        {
        	int h0, h1;

            in   = new DataInputStream(uStream);

        	// Two fixed signature bytes identify the file format.
        	h0 = in.readUnsignedByte();
        	h1 = in.readUnsignedByte();
            if (h0 == 0xBF && h1 == 0xF2) {	            
	  		    
	            // header values are stored little-endian
	            m_fontsProps[_id].m_fntTexWidthTable 	= flipEndian(in.readInt());
	            m_fontsProps[_id].m_fntTexHeightTable   = flipEndian(in.readInt());
	            m_fontsProps[_id].m_fntCellWidthTable   = flipEndian(in.readInt());
	            m_fontsProps[_id].m_fntCellHeightTable  = flipEndian(in.readInt());
	            
	            // Zero or negative cell sizes are rejected before they are used as divisors.
	            if (m_fontsProps[_id].m_fntCellWidthTable <= 0 ||
	            	m_fontsProps[_id].m_fntCellHeightTable <= 0) throw new IOException("Invalid header content");            	
	            
	            // For example, a 256-texel wide texture with 16-texel cells gives 16 columns.
	            m_fontsProps[_id].m_colCount				= m_fontsProps[_id].m_fntTexWidthTable / m_fontsProps[_id].m_fntCellWidthTable;
	            m_fontsProps[_id].m_bpp						= (int) in.readUnsignedByte();	            
	            m_fontsProps[_id].m_firstCharOffsetTable	= (int) in.readUnsignedByte();	  
	            for (int wLoop = 0; wLoop < 256; wLoop++)  
	            {	
	            	m_fontsProps[_id].m_charWidth[wLoop] = (int) in.readUnsignedByte();
	            }
	            
	            // Size of the pixel data: for example, 256 x 256 at 32 bpp is 256 * 256 * 4 =
	            // 262144 bytes.
	            int bitLen  = m_fontsProps[_id].m_fntTexHeightTable*m_fontsProps[_id].m_fntTexWidthTable*(m_fontsProps[_id].m_bpp/8); 
			    byte[] bits = new byte[bitLen];
			    in.readFully(bits, 0, bitLen);

			    ByteBuffer pix = ByteBuffer.allocate(bits.length); 
			    
            	// copy the image lines in reverse order
            	int lineLen = m_fontsProps[_id].m_fntTexWidthTable*(m_fontsProps[_id].m_bpp / 8);
            	// Rows are copied last to first, which flips the image vertically; print then
            	// measures cell rows down from the top by subtracting from the texture height.
            	for(int lines=m_fontsProps[_id].m_fntTexHeightTable-1; lines >= 0; lines--)
    			{
            		pix.put(bits, lines*lineLen, lineLen);    				
    			}

			    pix.position(0);

	            // The font id is bound directly as the texture name.
	            gl.glBindTexture (GL10.GL_TEXTURE_2D, _id);
	            gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
	            gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);	            
	            gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
	            gl.glTexParameterf (GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	            
            	// The bit depth picks the GL format: 32 as RGBA, 24 as RGB and 8 as alpha only.
            	// Any other depth uploads no image.
            	switch (m_fontsProps[_id].m_bpp)
            	{
	            	case 32:
	                    gl.glTexImage2D(GL10.GL_TEXTURE_2D, 
	                    				0, 
	                    				GL10.GL_RGBA, 
	                    				m_fontsProps[_id].m_fntTexWidthTable, 
	                    				m_fontsProps[_id].m_fntTexHeightTable, 
	                    				0, 
	                    				GL10.GL_RGBA, 
	                    				GL10.GL_UNSIGNED_BYTE,
	                    				pix);
	                    break;
	
	            	case 24:
	                    gl.glTexImage2D(GL10.GL_TEXTURE_2D, 
	                    				0, 
	                    				GL10.GL_RGB, 
	                    				m_fontsProps[_id].m_fntTexWidthTable, 
	                    				m_fontsProps[_id].m_fntTexHeightTable, 
	                    				0, 
	                    				GL10.GL_RGB, 
	                    				GL10.GL_UNSIGNED_BYTE,
	                    				pix);	            		
	            		break;

	            	case 8:
	                    gl.glTexImage2D(GL10.GL_TEXTURE_2D, 
	                    				0, 
	                    				GL10.GL_ALPHA, 
	                    				m_fontsProps[_id].m_fntTexWidthTable, 
	                    				m_fontsProps[_id].m_fntTexHeightTable, 
	                    				0, 
	                    				GL10.GL_ALPHA, 
	                    				GL10.GL_UNSIGNED_BYTE,
	                    				pix);
	                    break;
	
	                default:
	                    break;
            	}                        

            	m_fontsProps[_id].m_transparency = 1.0F;
            	return true;	            	
	            	            	
            } else {
            	in.close();
            	return false;
            }
        }
		finally 
		{  
            if (in != null) 
            {
            	in.close();
            }
        }	    
	  
    }
	
	
    /**
     * Reverses the four bytes of an int, turning DataInputStream's big-endian read into the file's
     * little-endian value. Bytes 00 01 00 00 read as 0x00010000 and become 0x00000100, which is
     * 256.
     */
    int flipEndian(int val)
    {
        return  ((val >>> 24) | (val << 24) | ((val << 8) & 0x00FF0000) | ((val >> 8) & 0x0000FF00));
    }
    
    /**
     * Maps a signed byte to 0..255; for example, -1 becomes 255.
     */
    int getUnsignedByteVal(byte val)
    {
        int i = (int) val;    	
        if(i<0) i+=256;
        return i;    	
    }
    
  
  /**
   * The scale is shared by every font and applies to cell size, advance and measured lengths.
   */
  public void     setScale(float scaleVal)
  {
    m_yScale = scaleVal;
    m_xScale = scaleVal;
  }
  
  
  public void     setScale(float xScaleVal, float yScaleVal)
  {
    m_xScale = xScaleVal;
    m_yScale = yScaleVal;
  }

  
  public void     setPolyColor(int _id, float red, float green, float blue)
  {
	  m_fontsProps[_id].m_redVal  = red;
	  m_fontsProps[_id].m_greenVal= green;
	  m_fontsProps[_id].m_blueVal = blue;
  }
    
  
  /**
   * Sets where the next print starts; print then moves the x part forward.
   */
  public void     setCursor(int x, int y)
  {
    m_curX=x; 
    m_curY=y;
  }
  
  
  public final void     setTransparency(int _id, float _value)
  {
	  m_fontsProps[_id].m_transparency = _value;    
  }

  
  //Prints the text at current cursor possition
  public void    print(GL10 gl, String text, int _id)
  {
    // Draws from the cursor and leaves it after the last character, so consecutive calls continue
    // on the same line. The y cursor is not changed.
    float     xPos = m_curX;

    float width;
    float height;         

    // Drawn size of each cell on screen after scaling.
    width     =  m_fontsProps[_id].m_fntCellWidthTable*m_xScale;
    height    =  m_fontsProps[_id].m_fntCellHeightTable*m_yScale;
    
    m_uvArray[2] = m_fontsProps[_id].m_fntCellWidthTable;
    m_uvArray[3] = m_fontsProps[_id].m_fntCellHeightTable;
    
    gl.glColor4f (m_fontsProps[_id].m_redVal,
    			  m_fontsProps[_id].m_greenVal,
    			  m_fontsProps[_id].m_blueVal,
    			  m_fontsProps[_id].m_transparency);
    
    gl.glEnable (GL10.GL_TEXTURE_2D);
    gl.glBindTexture (GL10.GL_TEXTURE_2D, _id);

  for (int  l_iIndex = 0; l_iIndex != text.length (); ++l_iIndex)
  {
	int l_iTemp  = (int) (char) text.charAt (l_iIndex);          
    l_iTemp     -= m_fontsProps[_id].m_firstCharOffsetTable;
    // For example, with 16 x 16 cells in a 256 x 256 texture and offset 32, 'A' (65) gives index
    // 33, l_iRow 1 and l_iLine 3. The crop is then x 16, y 256 - 48 = 208, size 16 x 16.
    int l_iRow		= l_iTemp % m_fontsProps[_id].m_colCount;
    int l_iLine		= l_iTemp / m_fontsProps[_id].m_colCount + 1;
    
    // Crop origin for this character. It is applied to the bound texture just before drawing, and
    // the GL11 and GL11Ext casts throw ClassCastException on a GL object lacking those interfaces.
    m_uvArray[0] = m_fontsProps[_id].m_fntCellWidthTable * l_iRow;
    m_uvArray[1] = m_fontsProps[_id].m_fntTexHeightTable - (m_fontsProps[_id].m_fntCellHeightTable * l_iLine); 
    
    
    //Nasty, but needed, cast to get rid of varing data type. 
    ((GL11) gl).glTexParameteriv (GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, m_uvArray, 0);

    ((GL11Ext) gl).glDrawTexfOES(xPos, m_curY, 0.0f, 
    							 width, 
    							 height);

    // Advances by the character's own width from the table, indexed by the raw character code,
    // rather than the full cell width. The fractional sum is truncated only when stored back in
    // m_curX.
    xPos += m_xScale * m_fontsProps[_id].m_charWidth[m_fontsProps[_id].m_firstCharOffsetTable + (int) l_iTemp];
  }    

    m_curX = (int) xPos;
  }

  
  /**
   * Draws the same way as print but starts at x, y instead of the cursor. Afterward it sets m_curX
   * to the end position and leaves m_curY unchanged.
   */
  public void    printAt(GL10 gl, String text, int x, int y, int _id)
  {
    float     xPos = x;
    float	  yPos = y;

    float width;
    float height;   

    width     =  m_fontsProps[_id].m_fntCellWidthTable*m_xScale;
    height    =  m_fontsProps[_id].m_fntCellHeightTable*m_yScale;
    
    m_uvArray[2] = m_fontsProps[_id].m_fntCellWidthTable;
    m_uvArray[3] = m_fontsProps[_id].m_fntCellHeightTable;
    
    gl.glColor4f (m_fontsProps[_id].m_redVal,
    			  m_fontsProps[_id].m_greenVal,
    			  m_fontsProps[_id].m_blueVal,
    			  m_fontsProps[_id].m_transparency);
    
    gl.glEnable (GL10.GL_TEXTURE_2D);
    gl.glBindTexture (GL10.GL_TEXTURE_2D, _id);

  for (int  l_iIndex = 0; l_iIndex != text.length (); ++l_iIndex)
  {
	int l_iTemp  = (int) (char) text.charAt (l_iIndex);          
    l_iTemp     -= m_fontsProps[_id].m_firstCharOffsetTable;
    int l_iRow		= l_iTemp % m_fontsProps[_id].m_colCount;
    int l_iLine		= l_iTemp / m_fontsProps[_id].m_colCount + 1;
    
    m_uvArray[0] = m_fontsProps[_id].m_fntCellWidthTable * l_iRow;
    m_uvArray[1] = m_fontsProps[_id].m_fntTexHeightTable - (m_fontsProps[_id].m_fntCellHeightTable * l_iLine); 
    
    
    //Nasty, but needed, cast to get rid of varing data type. 
    ((GL11) gl).glTexParameteriv (GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, m_uvArray, 0);

    ((GL11Ext) gl).glDrawTexfOES(xPos, yPos, 0.0f, 
    							 width, 
    							 height);

    xPos += m_xScale * m_fontsProps[_id].m_charWidth[m_fontsProps[_id].m_firstCharOffsetTable + (int) l_iTemp];
  }    

  m_curX = (int) xPos;
  }

  
  /**
   * Sums scaled advance widths exactly as print advances, truncating once at the end; character
   * codes above 255 fall outside the width table.
   */
  public int     getTextLength (String text, int _id)
  {
	  float    result = 0;    	  
	  for(int i=0; i!=text.length (); i++)
	  {
		  result += m_xScale *(m_fontsProps[_id].m_charWidth[text.charAt(i)]);    		  
      }

      return (int) result;
  }
  
  
  /**
   * Height of one scaled cell, truncated to int.
   */
  public int              getTextHeight(int _id)
  {
    return (int) (m_fontsProps[_id].m_fntCellHeightTable*m_yScale);
  }
  

  /**
   * Colour changes affect only the given font and take effect on its next print.
   */
  public final void     setRedColor(int _id)
  {
	  setPolyColor(_id, 0.95f, 0.05f, 0.05f);    
  }

  
  public final void     setGreenColor(int _id)
  {
	  setPolyColor(_id, 0.0f, 1.0f, 0.69f);    
  }

  public final void     setWhiteColor(int _id)
  {
	  setPolyColor(_id, 1.0f, 1.0f, 1.0f);    
  }
}
