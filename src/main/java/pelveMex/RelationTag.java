/*
 * Declaration order matters: valueGood counts every tag before UNDER_CONSTRAINED, INCONSISTENT
 * included, as usable.
 */
package pelveMex;

public enum RelationTag
	{
	DEFINED, 
	OVER_DEFINED, 
	CONSTRAINED, 
	OVER_CONSTRAINED,
	INCONSISTENT,
	UNDER_CONSTRAINED;
	
	boolean valueGood()
		{
		if (this.compareTo(RelationTag.UNDER_CONSTRAINED) < 0) return true;
		else return false;
		}
	}
