/*
 * Wraps each calculator number in a Swing panel: a NumberPanel is a PelveMex with a text field and
 * a pin check box whose state mirrors the number's defined flag. Pressing Enter or toggling the
 * box pins or unpins the number, then has the owning list refresh every panel. That refresh
 * recomputes each value through its relationships and marks the status with border colour and
 * tooltip. add builds panels in order, init puts their JPanels on the applet, and update redraws
 * them all.
 */
package dalnoZa;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.Border;

import pelveMex.NumberRelationship;
import pelveMex.PelveMex;
import pelveMex.TaggedNumber;

public class NumberPanelList 
	{
	NPList _allNumbers = new NPList();
	static NumberFormat _nf = getFormat();
	/**
	 * A null tip removes the panel tooltip while the status is fine.
	 */
	static String _panelTipOK = null;
	static String _panelTipPin = "This number doesn't have enough inputs!  Pin something down!";
	static String _panelTipUn  = "There are too many numbers pinned!  Unpin one of these!";
	static String _panelTipTrust = "This number has too many inputs!  Unpin something!";

	// panel class - a number with fancy properties
	private static class NumberPanel extends PelveMex
		{
		JPanel _panel;
		JCheckBox _pinned;
		JTextField _text;
		Border _plainBorder, _redBorder, _blueBorder;
		NumberPanelList _parent;

		// 
		// Constructor for a defined number
		//
		NumberPanel (NumberPanelList parent, String name, String toolTip, boolean denom, double x, NumberRelationship ... R) 
			{
			super(denom, x, R);
			_panel = new JPanel();
			_pinned = new JCheckBox("pin");
			// The box is checked before setup attaches the listener, so building the panel fires
			// no callback.
			_pinned.setSelected(true);
			setup(parent, name, toolTip);
			}
		//
		// constructor for undefined number
		//
		NumberPanel (NumberPanelList parent, String name, String toolTip, boolean denom, NumberRelationship ... R) 
			{
			super(denom, R);
			_panel = new JPanel();
			_pinned = new JCheckBox("pin");
			_pinned.setSelected(false);
			setup(parent, name, toolTip);
			}
		//
		// common constructor segment
		//
		private void setup(NumberPanelList parent, String name, String toolTip)
			{
			_parent = parent;
			_plainBorder = BorderFactory.createTitledBorder(name);
			_redBorder   = BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, Color.red), name);
			_blueBorder  = BorderFactory.createTitledBorder(BorderFactory.createMatteBorder(3, 3, 3, 3, Color.blue), name);

			CheckListener checkListener = new CheckListener ();
			_text = new JTextField(10);
			_panel.setBorder(_plainBorder);
			_panel.setToolTipText(_panelTipOK);
			_pinned.addItemListener(checkListener);
			UpdateAction update = new UpdateAction();
			_text.getInputMap().put(KeyStroke.getKeyStroke("ENTER"), "update");
			_text.getActionMap().put("update", update);
			_text.setToolTipText(toolTip);
			_panel.add(_text);
			_panel.add(_pinned);
			}
			
		@Override
		public void setValue (double v)
			{
			// If the box was clear, checking it fires CheckListener, which pins the number from
			// the field text and refreshes the list before v is stored.
			_pinned.setSelected(true);
			super.setValue(v);
			}
		
		@Override
		public void unSetValue ()
			{
			_pinned.setSelected(false);
			super.unSetValue ();
			}
		
			private void update()
				{
				// Only pinned members feed computedNumber, so putValue, which stores a derived
				// result without pinning, affects only what this panel shows.
				TaggedNumber d = getValue();
				if (d.valueGood()) putValue(d.getValue());
				switch (d.getStatus())
					{
					case UNDER_CONSTRAINED: 
					case INCONSISTENT: 
						_panel.setBorder(_redBorder); 
						_panel.setToolTipText(_panelTipPin); 
						break;
					case OVER_CONSTRAINED:
						_panel.setBorder(_blueBorder); 
						_panel.setToolTipText(_panelTipTrust);
						break;
					case OVER_DEFINED:
						_panel.setToolTipText(_panelTipUn); 
						_panel.setBorder(_redBorder); 
						break;
					case DEFINED:
					case CONSTRAINED: 
						_panel.setBorder(_plainBorder);
						_panel.setToolTipText(_panelTipOK);
						break;
					default:
						break;
					}
				// The field shows the value even when it is not good: the last stored one, or 0
				// for a number never set.
				_text.setText(_nf.format(d.getValue()));
				}
		
		class CheckListener implements ItemListener
			{
			@Override
			public void itemStateChanged(ItemEvent e)
				{
				String text = _text.getText();
				// Unchecking unpins; checking pins the parsed field text, and an unparsable text
				// such as an empty field unpins again. NumberFormat.parse reads a leading number,
				// so 12x gives 12.
				if (e.getStateChange() == ItemEvent.DESELECTED) unSetValue();
				else
					try { setValue(_nf.parse(text).doubleValue()); }
					catch  (ParseException e1) { unSetValue (); }
				
				// Every panel is refreshed because one pin change can alter any status.
				_parent.update();
				}
			}
		class UpdateAction extends AbstractAction
			{
			private static final long serialVersionUID = 1L;
			@Override
			public void actionPerformed (ActionEvent e)
				{
				// Enter pins the typed value, or unpins when it cannot be parsed.
				try		 { setValue (_nf.parse(_text.getText()).doubleValue()); }
				catch (ParseException e1)	{ unSetValue(); }
				_parent.update();
				}
			}
		}
	
	public void update()
		{
		// Results depend only on pinned numbers, so panel order does not change them.
		Iterator<NumberPanel> i = _allNumbers.iterator();
		while (i.hasNext()) 
			{
			NumberPanel n = i.next();
			n.update();
			}
		}
	
	public void init(DalnoZaApplet applet) 	
		{
		Iterator<NumberPanel> i = _allNumbers.iterator();
		while (i.hasNext()) 
			{
			NumberPanel n = i.next();
			applet.add(n._panel);
			}
		}
	public void destroy() { _allNumbers.clear(); }
	
	/**
	 * With a start value the panel begins pinned at x; without one it begins unpinned.
	 */
	void add (String name, String toolTip, boolean denom, double x, NumberRelationship ... R)
		{_allNumbers.add(new NumberPanel (this, name, toolTip, denom, x, R));}
	void add (String name, String toolTip, boolean denom, NumberRelationship ... R)
		{_allNumbers.add(new NumberPanel (this, name, toolTip, denom, R));}

	// setup a number formatter for the way we display numbers...
	private static NumberFormat getFormat()
		{
		// Default-locale format with at most five fraction digits and no grouping, so 9000 shows
		// without separators and 810.8108108 as 810.81081.
		NumberFormat nf = NumberFormat.getInstance();
		nf.setMaximumFractionDigits(5);
		nf.setGroupingUsed(false);
		return nf;
		}
	
	static class NPList extends LinkedList<NumberPanel>
		{
		private static final long serialVersionUID = 1L;
		}
	}
