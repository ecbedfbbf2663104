/*
 * Tests a PelveMex on its own, with no relationships, so getValue returns its stored value and a
 * status from the pinned flag alone.
 */
package pelveMex;

import org.junit.Assert;
import org.junit.Test;

public class PelveMexTest
	{
	PelveMex x = new PelveMex(true);
	PelveMex y = new PelveMex(false, 42.0);
	
	@Test public void constructorTest()
		{
		Assert.assertFalse (x.hasValue());
		Assert.assertTrue (y.hasValue());
		Assert.assertEquals(42, y.getValue().getValue(), 0.000000001);
		Assert.assertTrue(x.getValue().getStatus().equals(RelationTag.UNDER_CONSTRAINED));
		}
	
	@Test public void setTest()
		{
		x.setValue(Math.PI);
		Assert.assertEquals(Math.PI, x.getValue().getValue(), 0.000000001);
		x.unSetValue();
		// unSetValue clears only the pinned flag; the stored value, read back here through two
		// reciprocals as a denominator, survives.
		Assert.assertEquals(Math.PI, x.getValue().getValue(), 0.000000001);
		}
	
	@Test public void unSetTest()
		{
		y.unSetValue();
		Assert.assertTrue(y.getValue().getStatus()==RelationTag.UNDER_CONSTRAINED);
		Assert.assertEquals(y.getValue().getValue(), 42, 0.000000001);
		}
	}
