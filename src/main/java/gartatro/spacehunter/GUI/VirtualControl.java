/*
 * Base for on-screen touch controls: a rectangle that claims a pointer when pressed inside it and
 * gives up the claim only for that same pointer. Subclasses add drawing and their own state.
 */
package gartatro.spacehunter.GUI;

import javax.microedition.khronos.opengles.GL10;

public abstract class VirtualControl 
{
	protected int       m_left      = 0;
	protected int       m_bottom    = 0;
	protected int    	m_right     = 0;  
	protected int       m_top       = 0;
	/**
	 * -1 means no pointer owns the control.
	 */
	protected  int		m_myPointerId = -1; 
	private boolean		m_visible	  = true;
	protected  boolean	m_blocked	  = false;
	
	public VirtualControl(int _left, int _bottom, int _right, int _top)
	{
		m_left      = _left;   
		m_bottom    = _bottom; 
		m_right     = _right;  
		m_top       = _top;	
	}
	

	public boolean onPointerDown(int _pointer, float _x, float _y)
	{
		boolean result = false;
		
        // Edges are inclusive and y grows upward from bottom to top. A blocked control rejects
        // presses but can still be released. A new press inside replaces any pointer already
        // stored.
        if(!m_blocked && m_left <= _x && _x <= m_right && m_bottom <= _y && _y <= m_top)
        {
            m_myPointerId = _pointer;
            result        = true;
        }
      
        return result;		
	}

		
	public boolean onPointerUp(int _pointer)
	{
		boolean result = false;
		
		if(isMyPointer(_pointer))
		{
			m_myPointerId = -1;
		    result        = true;			
		}
		    
		return result;			
	}


	/**
	 * Movement is ignored unless a subclass overrides this.
	 */
	public boolean onPointerMove(int _pointer, float _x, float _y)
	{
		return false;
	}

		
	protected final boolean isMyPointer(int _pointer)
	{
		return (_pointer == m_myPointerId);
	}
	
	
	public void		setBlock(boolean _block)
	{
		m_blocked = _block;	
	}
	

	protected final boolean		isBlock()
	{
		return m_blocked;
	}


	protected final boolean isVisible()
	{
		return m_visible;
	}
	
	
	public void	  setVisible(boolean _visible)
	{
		m_visible = _visible;
	}
	
		
	public abstract void drawControl(GL10 _gl);
}
