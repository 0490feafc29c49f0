/*
 * Holds default hull, shield level and radar echo values that subclasses read and change through
 * protected fields.
 */
package gartatro.spacehunter.Objects;

/* objects characteristics */
public class Characteristics
{
	protected int	m_hull								= 10;
	protected float	m_shieldsCurrentLevel				= 10;
	protected int	m_maximumShieldsLevel				= 10;
	protected int	m_shieldsNotCriticalLevel			= 7;
	protected int	m_shieldsCriticalLevel				= 3;
	protected float	m_radarEcho							= 0.5f;

};
