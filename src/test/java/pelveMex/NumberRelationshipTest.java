/*
 * Checks propagation through two chained groups, where group1 forces a × c = b and group2 forces c
 * × e = d, so c = 3 / 0.1 = 30 and e = 42 / 30 = 1.4. It also checks the status when numbers are
 * pinned, missing or conflicting, and the agreement check across three groups.
 */
package pelveMex;

import org.junit.Assert;
import org.junit.Test;

public class NumberRelationshipTest
	{
	NumberRelationship _group1;
	NumberRelationship _group2;
	PelveMex _a;
	PelveMex _b;
	PelveMex _c;
	PelveMex _d;
	PelveMex _e;
	
	@Test
	public void GoodDerivedNumberTest()
		{
		_group1 = new NumberRelationship();
		_group2 = new NumberRelationship();
		_a      = new PelveMex (false, 0.1, _group1);
		_b      = new PelveMex (true,  3.0, _group1);				
		// c has no start value, so it is left to the groups.
		_c      = new PelveMex (false, _group1, _group2);		
		_d      = new PelveMex (true,  42.0, _group2);
		_e      = new PelveMex (false, _group2);				// should be 1.4
		
		Assert.assertEquals (RelationTag.DEFINED, _a.getValue().getStatus());
		// group2 offers c nothing: e is unpinned and its own lookup re-enters group2, which
		// returns NaN.
		Assert.assertEquals (30, _c.getValue().getValue(), 0.000000001);
		Assert.assertEquals (1.4, _e.getValue().getValue(), 0.000000001);
		}

	@Test
	public void UnderconstrainedNumberTest()
		{
		_group1 = new NumberRelationship();
		_group2 = new NumberRelationship();
		_a      = new PelveMex (false, 0.1, _group1);
		_b      = new PelveMex (true,  3.0, _group1);				
		_c      = new PelveMex (false, _group1, _group2);		
		_d      = new PelveMex (true, _group2);
		_e      = new PelveMex (false, _group2);
		
		Assert.assertEquals (30, _c.getValue().getValue(), 0.000000001);
		// Both d and e are unpinned, so group2 can give neither a value.
		Assert.assertEquals (RelationTag.UNDER_CONSTRAINED, _e.getValue().getStatus());
		}

	@Test
	public void OverconstrainedNumberTest()
		{
		_group1 = new NumberRelationship();
		_group2 = new NumberRelationship();
		_a      = new PelveMex (false, 0.1, _group1);
		_b      = new PelveMex (true,  3.0, _group1);				
		_c      = new PelveMex (false, _group1, _group2);		
		_d      = new PelveMex (true,  42.0, _group2);
		_e      = new PelveMex (false, 1.4, _group2);				// but also set

		// a is pinned and group1 still yields a number: its own 0.1 is included, giving 10 × 3 /
		// 30 = 1.
		Assert.assertEquals (RelationTag.OVER_DEFINED, _a.getValue().getStatus());
		Assert.assertEquals (30, _c.getValue().getValue(), 0.000000001);
		Assert.assertEquals (1.4, _e.getValue().getValue(), 0.000000001);
		}

	@Test
	public void InconsistentNumberTest()
		{
		_group1 = new NumberRelationship();
		_group2 = new NumberRelationship();
		_a      = new PelveMex (false, 0.1, _group1);
		_b      = new PelveMex (true,  3.0, _group1);				
		_c      = new PelveMex (false, _group1, _group2);		
		_d      = new PelveMex (true,  42.0, _group2);
		_e      = new PelveMex (false, 1.0, _group2);				// but set to something else
		
		// Group2 now gives c = 42 against 30 from group1.
		Assert.assertEquals (RelationTag.INCONSISTENT, _c.getValue().getStatus());
		}

	@Test
	public void ThirdDerivedValueTest()
		{
		// x = 3 from both group1 and group2; group3's value decides between the two statuses.
		_group1 = new NumberRelationship();
		_group2 = new NumberRelationship();
		NumberRelationship group3 = new NumberRelationship();
		PelveMex x = new PelveMex (false, _group1, _group2, group3);
		_a      = new PelveMex (true,  3.0, _group1);
		_b      = new PelveMex (true,  3.0, _group2);
		_c      = new PelveMex (true,  3.002, group3);		// within 0.1% of 3

		// The second and third values differ from 3 by 0 and about 0.067%, both under 0.1%.
		Assert.assertEquals (RelationTag.OVER_CONSTRAINED, x.getValue().getStatus());
		_c.setValue (3.1);
		// 3 / 3.1 - 1 ≈ -3.2% breaks the 0.1% bound.
		Assert.assertEquals (RelationTag.INCONSISTENT, x.getValue().getStatus());
		}
	}
