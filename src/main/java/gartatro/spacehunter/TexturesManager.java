/*
 * Base for texture sets uploaded from bitmap resources, with a flag recording whether they are
 * loaded. initialize is left to subclasses. loadTexture stores each texture name in m_textures,
 * which must be allocated before it is called, and releaseTextures deletes every stored name.
 */
package gartatro.spacehunter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

import gartatro.spacehunter.Serialization.EngineSettings;

public abstract class TexturesManager 
{
	protected boolean m_initialized = false;		
	protected int[]   m_textures = null;
	private final Context   m_context;

	TexturesManager(Context _context)
	{
		m_context = _context;
	}	
		
	protected void setInitialized(boolean _initialized)
	{
		m_initialized = _initialized;
	}
	
	
	public final boolean isInitialized()
	{
		return m_initialized; 
	}
	

	public final Context  getContext()
	{
		return m_context;
	}


	/**
	 * _idx is used as the GL texture name and stored at slot _idx - 1. Index 0 loads
	 * nothing.
	 */
	protected void loadTexture(int _resource, int _idx, GL10 _gl)
	{		
		if(_idx > 0)
		{
		    Bitmap bitmap = BitmapFactory.decodeResource(m_context.getResources(), _resource);
		    m_textures[_idx - 1] = _idx;
			_gl.glBindTexture(GL10.GL_TEXTURE_2D, m_textures[_idx - 1]);
			// Nearest filtering is used when shrinking and linear filtering when enlarging.
			_gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
                    GL10.GL_NEAREST);
		    _gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
                    GL10.GL_LINEAR);

		    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		    // The bitmap is recycled once GLUtils has copied it into the bound texture.
		    bitmap.recycle();
		}		
	}
	
	
	public abstract void initialize(GL10 _gl, int _glesVersion, EngineSettings _engineSettings);
	
	
	public final void releaseTextures(GL10 _gl)
	{
		// Deletes the textures only after initialization and then clears the flag, so a second
		// call does nothing.
		if(m_initialized)
		{	
			_gl.glDeleteTextures(m_textures.length, m_textures, 0);
			m_initialized = false;
		}
	}
}
