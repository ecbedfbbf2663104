/*
 * Pairs a number with the RelationTag saying how it was reached; PelveMex.getValue builds and
 * edits one through the package-visible fields.
 */
package pelveMex;

public class TaggedNumber
	{
	double _value;
	RelationTag _status;

	TaggedNumber (double value, RelationTag status)
		{
		_value  = value;
		_status = status;
		}
	
	public boolean valueGood ()             { return _status.valueGood(); 		}
	public double getValue()                { return _value; 					}
	public double setValue (double x)       { return _value=x; 					}
	public RelationTag getStatus()          { return _status; 					}
	public RelationTag setStatus(RelationTag s){ return _status=s;}
	}
