/*
 * Draws a model with OpenGL lighting switched off around the base single-mesh draw.
 */
package gartatro.spacehunter.Models;

import javax.microedition.khronos.opengles.GL10;

import gartatro.GraphMath.Vector3;
import gartatro.spacehunter.ObjectsManager;

public class EnemyStealthFighterModel extends Model {

	public EnemyStealthFighterModel(Vector3 _initialPosition, float _pich, float _heading, float _roll,
			ObjectsManager _objectManager, ModelMesh _modelMesh, ModelMovable _movable, String _fileName, int _texture) {
		
		super(	_initialPosition,  _pich,  _heading,  _roll, _objectManager, _modelMesh,  _movable,  _fileName, _texture );
	}
	
	public void drawSingle( GL10 _gl ) {
		
		_gl.glDisable( GL10.GL_LIGHTING  );
		
		super.drawSingle(_gl);
		
		// Lighting is re-enabled unconditionally, so it ends on even if it was off before the
		// call.
		_gl.glEnable( GL10.GL_LIGHTING  );
	}

}
