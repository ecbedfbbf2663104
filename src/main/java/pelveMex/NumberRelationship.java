/*
 * Keeps the members of one product rule: the product of members flagged as denominators must equal
 * the product of the others. computedNumber returns what the other members imply for the caller,
 * or its reciprocal when the caller is a denominator. PelveMex.getValue asks each group it joins.
 */
package pelveMex;

import java.util.Iterator;
import java.util.LinkedList;

public class NumberRelationship
   {
   private class NumbersStore extends LinkedList<PelveMex>
      {
      private static final long serialVersionUID = 1L;
      }
   private NumbersStore _numbers = new NumbersStore();
   /**
    * While set, a re-entrant call arriving through another member's getValue returns NaN, which
    * cuts cycles.
    */
   private boolean _computing;

   void register (PelveMex N)
      {
      _numbers.add (N);
      }

   double computedNumber (PelveMex excludeN)
      {
      double product = 1;
      if (!_computing)
         {
         _computing = true;
         Iterator<PelveMex> i = _numbers.iterator();
         while (i.hasNext() )
            {
            PelveMex member = i.next();
            // A pinned caller's own value is included, so a consistent group then yields 1.
            if (member.defined() )
               { 
               if (member.denominator() ) 
                  product *= member.value();
               else product /= member.value();
               }
            else if (member != excludeN)
               {
               TaggedNumber n = member.getValue();
               if (n.valueGood())
                  {
                  if (member.denominator() ) 
                     product *= n._value;
                  else product /= n._value;
                  }
               else
                  {
                  product = Double.NaN;
                  }
               }
            }
         _computing = false;
         return product;
         }
      else
         { 
         return Double.NaN;
         }
      }
   }
