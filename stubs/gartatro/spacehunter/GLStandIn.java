// Stand-in for the device's OpenGL ES 1.x renderer, which can't be had here (Robolectric has no
// EGL). It is a GL10 that also answers the GL11 and GL11Ext calls the game makes: glGenTextures
// hands out texture names, every other call draws nothing and answers 0, false or null.
package gartatro.spacehunter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

public final class GLStandIn implements InvocationHandler
{
	private int m_lastTextureName = 0;

	public static GL10 create()
	{
		return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, new GLStandIn());
	}

	@Override
	public Object invoke(Object _proxy, Method _method, Object[] _args)
	{
		if (_method.getDeclaringClass() == Object.class)
		{
			return _method.getName().equals("equals") ? _proxy == _args[0]
					: _method.getName().equals("hashCode") ? System.identityHashCode(_proxy) : "GLStandIn";
		}
		if (_method.getName().equals("glGenTextures"))
		{
			int count = (Integer) _args[0];
			for (int i = 0; i < count; i++)
			{
				if (_args[1] instanceof int[])
				{
					((int[]) _args[1])[(Integer) _args[2] + i] = ++m_lastTextureName;
				}
				else
				{
					((IntBuffer) _args[1]).put(++m_lastTextureName);
				}
			}
			return null;
		}
		Class<?> type = _method.getReturnType();
		if (type == boolean.class)
		{
			return false;
		}
		if (type == int.class)
		{
			return 0;
		}
		return null;
	}
}
