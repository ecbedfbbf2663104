/*
 * Builds a calculator form in which each number sits in a panel bound into NumberRelationship
 * groups. Each group requires the product of its members passed true to equal the product of those
 * passed false. Pinned panels supply values, and unpinned ones are derived where the groups allow.
 * The field initializers create the groups and the hidden fixed factors, init adds the panels,
 * places them and refreshes them, and main hosts the applet in a window.
 */
package dalnoZa;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import pelveMex.NumberRelationship;
import pelveMex.PelveMex;

public class DalnoZaApplet extends Applet
	{
	private static final long serialVersionUID = 1L;

	NumberPanelList _panelList = new NumberPanelList();
	
	// Number Relationships
	NumberRelationship _apGroup          = new  NumberRelationship();   	// airPlane num
	/**
	 * With weight 40 and m2pp 11 pinned, _ppGroup gives peak power 40 × 11 = 440 W, just as
	 * _apGroup gives average power 40 × 7 = 280 W.
	 */
	NumberRelationship _ppGroup          = new  NumberRelationship();
	NumberRelationship _cpGroup          = new  NumberRelationship();
	NumberRelationship _cuGroup          = new  NumberRelationship();
	NumberRelationship _euGroup          = new  NumberRelationship();
	NumberRelationship _ftGroup          = new  NumberRelationship();
	NumberRelationship _bcGroup          = new  NumberRelationship();
	NumberRelationship _bsGroup          = new  NumberRelationship();
	NumberRelationship _pcGroup          = new  NumberRelationship();
	NumberRelationship _psGroup          = new  NumberRelationship();
	NumberRelationship _ltGroup          = new  NumberRelationship();
	/**
	 * Only peak power and _ppowerR belong here, both passed true, so their product is 1 and
	 * _ppowerR holds 1/peak power for use in _pcGroup.
	 */
	NumberRelationship _ppMirror         = new  NumberRelationship();

	// hidden conversion constants
	PelveMex _ppowerR      = new  PelveMex(true, _ppMirror, _pcGroup);
	PelveMex _mAH2C        = new  PelveMex(false, 1.0/3.6, _euGroup);
	/**
	 * Energy used equals average power × flight time in _ftGroup, 280 × 360 = 100800 at the
	 * defaults. In _euGroup, energy × (1/3.6) equals capacity used × pack voltage, giving 100800 /
	 * 3.6 / 14.8 ≈ 1891.9 mAh used.
	 */
	PelveMex _energyUsed   = new  PelveMex(false, _euGroup, _ftGroup);
	PelveMex _rpm_in_2_mph = new  PelveMex(false, 0.000946969696969697,  _psGroup);
	/**
	 * In _ltGroup speed × lap time equals radius × this factor: 60 × 4.28399 / 6 ≈ 42.84 mph at
	 * the defaults.
	 */
	PelveMex _feet_hour_per_mile_sec  
								= new  PelveMex(false, 4.28398998216790, _ltGroup);

	//
	// Applet Initializer - remember, our number panels auto-update
	//                   after we load them in Init
	//
	@Override
	public void init()
		{
		// The boolean chooses which side of every listed group the number sits on, and a numeric
		// argument pins the panel at that starting value.
		_panelList.add ("weight (oz)", "Total finished weight of the airplane, in ounces", 
						false, 40.0, new NumberRelationship[] {_apGroup, _ppGroup});

		_panelList.add ("average power (watts)",           
                        "Average power from the motor.  You usually let the program calculate this", 
						 true, new NumberRelationship[] {_apGroup, _ftGroup});
        _panelList.add ("m2ap (W/oz)", "Mass (weight) to average power.  Should be 7.0 unless you're an expert",
				        false, 7.0, new NumberRelationship[] {_apGroup});
		_panelList.add ("peak power (watts)",              
				"Peak power from the motor.  Use this to select a motor, or set this to match your motor", 
				         true, new NumberRelationship[] {_ppGroup, _ppMirror});
        _panelList.add ("m2pp (W/oz)", "Mass (weight) to peak power.  Should be 11.0 unless you're an expert",
				        false, 11.0, new NumberRelationship[] {_ppGroup});

		_panelList.add ("cell capacity, mAh",              
                        "Capacity of a single cell.  Use this to select your battery, or set to match your battery", 
				         true, new NumberRelationship[] {_cpGroup});
        _panelList.add("parallel cells",
				"Number of cells (or packs) in parallel.  Use to design your battery or set to match what you have", 
				         true, 1.0, new NumberRelationship[] {_cpGroup});
		_panelList.add("battery capacity (mAh)",
		        "Total battery capacity, cell capacity * parallel cells",
				        false, new NumberRelationship[] {_cpGroup, _cuGroup});
		// Capacity used equals battery capacity × this factor, so battery capacity comes out as
		// 1891.9 / 0.8 ≈ 2364.9 mAh, which is also the cell capacity while parallel cells stays 1.
		_panelList.add("battery capacity factor",
				"Proportion of battery charge left at end of flight.  Check that this number is 0.8 (80%) or less",
				        false, 0.8, new NumberRelationship[] {_cuGroup});
		_panelList.add("capacity used (mAh)",
		        "Actual capacity used from the battery",
				        true, new NumberRelationship[] {_cuGroup, _euGroup});

		// Pack voltage joins four groups; _bcGroup ties it to series cells × cell voltage, 4 × 3.7
		// = 14.8 V.
		_panelList.add("pack voltage (V)",
				        "Pack nominal voltage.  This should be a calculated number unless you're really doing something odd", 
				        true, new NumberRelationship[] {_euGroup, _bcGroup, _bsGroup, _pcGroup});
		// All members of _pcGroup sit on one side with _ppowerR, so peak current is peak power /
		// (pack voltage × speed derate): 440 / (14.8 × 0.75) ≈ 39.64 A.
		_panelList.add("peak current (A)",                    
				        "Peak current.  Use to choose an ESC or motor, or set to match your" +
				        "motor and ESC", 
				         true, new NumberRelationship[] {_pcGroup});

		_panelList.add ("flight time (s)",                      
				        "Flight time, in seconds", 
				         true, 360.0, new NumberRelationship[] {_ftGroup});
		_panelList.add ("series cells",                    
				        "Number of cells in series.  Make sure it's a whole number before proceeding with your design", 
				         false, 4.0, new NumberRelationship[] {_bcGroup});
		_panelList.add ("cell voltage (V)",
                        "Nominal cell voltage.  3.7 for LiPo", 
                        false, 3.7, new NumberRelationship[] {_bcGroup});

		_panelList.add ("speed derate", 
				        "Battery voltage derating over the course of the flight, used to set the motor parameters.  Set between 0.6 and 0.75", 
				         true, 0.75, new NumberRelationship[] {_bsGroup, _pcGroup});
		// Kv follows from motor speed = pack voltage × speed derate × Kv: 9000 / 11.1 ≈ 810.8.
		_panelList.add ("Kv (RPM/V)",                     
                        "Motor speed constant. Use to select your motor, or set to match your motor",  
                         true, new NumberRelationship[] {_bsGroup});
		_panelList.add ("motor speed (RPM)",               
				        "Motor speed during flight", 
				         false, 9000.0, new NumberRelationship[] {_bsGroup, _psGroup});

		// Pitch starts unpinned and follows from speed: 42.84 / (9000 × 1.0 × 0.00094697) ≈ 5.03
		// in.
		_panelList.add ("pitch (in)",
				        "Propeller pitch", 
				         false, new NumberRelationship[] {_psGroup});
		_panelList.add ("slip",
				"Propeller slip factor.  should be in range 0.8 to 1.0, depending on your propeller and other factors", 
				false, 1.0, new NumberRelationship[] {_psGroup});
		_panelList.add ("speed, (mi/hr)",
				"aircraft speed, miles per hour", 
				         true, new NumberRelationship[] {_psGroup, _ltGroup});
		_panelList.add ("lap time (sec)",
				         null,
				         true, 6.0, new NumberRelationship[] {_ltGroup});
		_panelList.add ("radus (feet)", 
				        "Circle radius.  Your lines + your inside wing + you", 
				         false, 60.0, new NumberRelationship[] {_ltGroup});  
		
		// init only places panels already in the list, so every add must come first; update then
		// fills each field.
		_panelList.init(this);
		_panelList.update();
		}

	@Override
	public void destroy() {_panelList.destroy();}

	//
	// main
	//
	public static void main(String[] args)
		{
		DalnoZaApplet applet = new DalnoZaApplet ();		// StuntCalculator
		JFrame frame = new JFrame("Stunt Calc");				// Stunt Calc Frame
		frame.addWindowListener( new WindowAdapter() 
			{
			@Override
			public void windowClosing(WindowEvent e) {System.exit(0);}
			} );
		frame.getContentPane().add(applet, BorderLayout.CENTER);
		frame.setSize(700,550);
		// Outside a browser the lifecycle methods are called by hand, before the frame is shown,
		// so the fields are filled when it appears.
		applet.init();											// initialize
		applet.start();
		frame.setVisible(true);
		}

	}  // class
