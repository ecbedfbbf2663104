package pelveMex;

/**
 * Either pinned (defined) or derived from the relationships it joins. A denominator sits on the
 * other side of each relationship's product.
 */
public class PelveMex
	{
	private boolean _denom;
	private double _value;
	private boolean _defined;
	private NumberRelationship [] _relationship;

	/**
	 * An undefined number.  It represents a "value" and its relation to
	 * other numbers...
	 */
	public PelveMex(boolean denom, NumberRelationship ... R)
		{
		_defined = false;									// not a defined numer
		init(denom, R);
		}
	
	/**
	 * The other, a defined number.  Its value is set at creation...
	 */
	public PelveMex(boolean denom, double x, NumberRelationship ... R)
		{
		_value = x;
		_defined = true;
		init(denom, R);
		}
	
	private void init(boolean denom, NumberRelationship ... R)
		{
		_denom  		= denom;
		_relationship 	= R;
		for (int i=0; i<R.length; i++) _relationship[i].register(this);		// register with eachwe of our relationships
		}
	
	public boolean hasValue() { return defined(); }
	boolean defined() { return _defined; }
	double value()    { return _value; }
	boolean denominator() { return _denom; }

	// ***********************************************************************************
	//	Look at all the number relationshipts we belong to - the compute a Tagged Number!
	// ***********************************************************************************
	public TaggedNumber getValue()
		{
		// Every relationship is evaluated first, even those the status loop stops before reaching.
		double [] values = new double[_relationship.length];
		for (int i=0; i<_relationship.length; i++) values[i] = _relationship[i].computedNumber(this);
		
		// A denominator is held inverted to match what computedNumber gives for it, and is flipped
		// back on return.
		TaggedNumber retval = new TaggedNumber (denominator() ? 1/value() : value(),
										        defined() ? RelationTag.DEFINED : RelationTag.UNDER_CONSTRAINED);
		
		// this next bit is the crux of the number propagation automations from both directions...
		for (int i=0; i<_relationship.length && !retval.getStatus().equals(RelationTag.INCONSISTENT) 
											 && !retval.getStatus().equals(RelationTag.OVER_DEFINED); i++)
			if (!Double.isNaN(values[i])) 
				switch (retval.getStatus())
					{
					// A pinned number with any derived value becomes OVER_DEFINED. An unknown
					// takes the first derived value, and the second makes it OVER_CONSTRAINED.
					// Each later value, the second too, must agree within 0.1% (30 vs 30.02
					// passes) or it becomes INCONSISTENT, which ends the loop.
					case DEFINED: retval.setStatus(RelationTag.OVER_DEFINED); break;
					case CONSTRAINED: retval.setStatus(RelationTag.OVER_CONSTRAINED);	// falls through to the check
					case OVER_CONSTRAINED:
						if (Math.abs(retval._value/values[i]-1) > 0.001) retval.setStatus(RelationTag.INCONSISTENT);
						break;
					case UNDER_CONSTRAINED: 
						retval.setValue (values[i]);
						retval.setStatus(RelationTag.CONSTRAINED);
						break;
					default:
						break;
					}

		return denominator() ? new TaggedNumber (1/retval._value, retval._status) : retval;
		}
	
	/**
	 * Put value is un-tagged - it is used in circumstances where we are alreay sure our value is good.
	 */
	public void putValue(double x) { _value = x; }
	
	public void setValue(double x) { _value = x; _defined = true; }
	public void unSetValue() { _defined = false; }
	}
