/*
 * Exercises the window built by DalnoZaApplet.init() on a fresh instance for each test. It finds
 * number panels by their border titles and reads or drives each panel's text field (component 0)
 * and pin box (component 1). The tests check the numbers derived at start and that Enter pins a
 * typed value, marking clashing panels with a red matte border and a tooltip. They also check that
 * clicking pin boxes unpins or pins the shown value, and that Enter on empty or non-numeric text
 * unpins the field.
 */
package dalnoZa;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.MatteBorder;
import javax.swing.border.TitledBorder;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Drives the window as main() joins it. Each number is a JPanel titled with its name, holding a
 * text field and a "pin" box; it needs a display (xvfb-run -a on a machine without one).
 */
public class DalnoZaAppletTest
	{
	DalnoZaApplet _applet = new DalnoZaApplet();

	/**
	 * JUnit builds a new test object per test, so each test starts from a newly initialised window
	 * with no pins left over.
	 */
	@Before public void start() { _applet.init(); }

	/**
	 * The casts assume every child is a JPanel with a TitledBorder; a missing title fails the test
	 * instead of returning null.
	 */
	JPanel panel(String name)
		{
		for (Component c : _applet.getComponents())
			if (((TitledBorder) ((JPanel) c).getBorder()).getTitle().equals(name)) return (JPanel) c;
		throw new AssertionError("no panel " + name);
		}

	@Test public void startShowsDerivedNumbersWithPlainBorders()
		{
		String [][] shown = {{"average power (watts)", "280"}, {"peak power (watts)", "440"},
			{"cell capacity, mAh", "2364.86486"}, {"battery capacity (mAh)", "2364.86486"},
			{"capacity used (mAh)", "1891.89189"}, {"pack voltage (V)", "14.8"},
			{"peak current (A)", "39.63964"}, {"Kv (RPM/V)", "810.81081"}, {"pitch (in)", "5.02655"},
			{"speed, (mi/hr)", "42.8399"}};
		for (String [] s : shown)
			Assert.assertEquals(s[0], s[1], ((JTextField) panel(s[0]).getComponent(0)).getText());
		// Only ten of the 23 panels are checked above.
		Assert.assertEquals(23, _applet.getComponentCount());
		for (Component c : _applet.getComponents())
			{
			// No matte border and no tooltip means no panel is flagged as clashing at start.
			Assert.assertFalse(((TitledBorder) ((JPanel) c).getBorder()).getBorder() instanceof MatteBorder);
			Assert.assertNull(((JPanel) c).getToolTipText());
			}
		}

	@Test public void enterPinsTypedValue()
		{
		JTextField kv = (JTextField) panel("Kv (RPM/V)").getComponent(0);
		kv.setText("1000");
		// Fires whatever action the field binds to Enter, just as pressing the key would, without
		// sending a key event.
		kv.getActionMap().get(kv.getInputMap().get(KeyStroke.getKeyStroke("ENTER")))
			.actionPerformed(new ActionEvent(kv, ActionEvent.ACTION_PERFORMED, null));
		Assert.assertTrue(((JCheckBox) panel("Kv (RPM/V)").getComponent(1)).isSelected());
		for (String name : new String[] {"series cells", "cell voltage (V)", "speed derate", "Kv (RPM/V)", "motor speed (RPM)"})
			{
			Assert.assertEquals(name, Color.red, ((MatteBorder) ((TitledBorder) panel(name).getBorder()).getBorder()).getMatteColor());
			Assert.assertEquals(name, NumberPanelList._panelTipUn, panel(name).getToolTipText());
			}
		// Pack voltage is 4 × 3.7 = 14.8 from the cells but 9000 / (1000 × 0.75) = 12 from Kv.
		JPanel pack = panel("pack voltage (V)");
		Assert.assertEquals(Color.red, ((MatteBorder) ((TitledBorder) pack.getBorder()).getBorder()).getMatteColor());
		Assert.assertEquals(NumberPanelList._panelTipPin, pack.getToolTipText());
		}

	@Test public void pinBoxUnpinsAndPinsShownValue()
		{
		// Starts from the state with Kv pinned at 1000.
		enterPinsTypedValue();
		((JCheckBox) panel("motor speed (RPM)").getComponent(1)).doClick();
		// Once unpinned, motor speed is derived as Kv × pack voltage × derate = 1000 × 14.8 × 0.75
		// = 11100.
		Assert.assertEquals("11100", ((JTextField) panel("motor speed (RPM)").getComponent(0)).getText());
		Assert.assertEquals("4.07558", ((JTextField) panel("pitch (in)").getComponent(0)).getText());
		Assert.assertNull(panel("motor speed (RPM)").getToolTipText());

		// Pinning the derived speed lets lap time be derived from it in turn.
		((JCheckBox) panel("speed, (mi/hr)").getComponent(1)).doClick();
		((JCheckBox) panel("lap time (sec)").getComponent(1)).doClick();
		Assert.assertEquals("42.8399", ((JTextField) panel("speed, (mi/hr)").getComponent(0)).getText());
		Assert.assertEquals("6", ((JTextField) panel("lap time (sec)").getComponent(0)).getText());
		Assert.assertNull(panel("speed, (mi/hr)").getToolTipText());
		Assert.assertNull(panel("lap time (sec)").getToolTipText());
		}

	@Test public void enterOnBadTextUnpins()
		{
		JTextField weight = (JTextField) panel("weight (oz)").getComponent(0);
		Action enter = weight.getActionMap().get(weight.getInputMap().get(KeyStroke.getKeyStroke("ENTER")));
		for (String bad : new String[] {"", "heavy"})
			{
			// Re-pinning with a valid 40 first means each bad string is tested against a pinned
			// field.
			weight.setText("40");
			enter.actionPerformed(new ActionEvent(weight, ActionEvent.ACTION_PERFORMED, null));
			Assert.assertTrue(((JCheckBox) panel("weight (oz)").getComponent(1)).isSelected());
			weight.setText(bad);
			enter.actionPerformed(new ActionEvent(weight, ActionEvent.ACTION_PERFORMED, null));
			Assert.assertFalse(bad, ((JCheckBox) panel("weight (oz)").getComponent(1)).isSelected());
			// The same five panels must be flagged after each bad entry.
			for (String name : new String[] {"average power (watts)", "peak power (watts)", "battery capacity (mAh)",
											 "capacity used (mAh)", "peak current (A)"})
				{
				Assert.assertEquals(name, Color.red, ((MatteBorder) ((TitledBorder) panel(name).getBorder()).getBorder()).getMatteColor());
				Assert.assertEquals(name, NumberPanelList._panelTipPin, panel(name).getToolTipText());
				}
			}
		}
	}
