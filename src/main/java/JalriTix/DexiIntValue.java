/*
 * Abstract base for integer-valued values that answers the float queries by delegating to the
 * integer ones. Subclasses supply the int forms, the int IntoBounds and the abstract index edits.
 * Float input is converted with Values.IntSingle before the int methods see it.
 */
package JalriTix;

import TorvaRa.Values;

public abstract class DexiIntValue extends DexiValue
{           
    @Override
    public boolean getHasFltSingle()
    {
      boolean result = false;
      result = getHasIntSingle();
      return result;
    }

    @Override
    public void setAsFloat(double aFlt)
    {
      setAsInteger(Values.IntSingle(aFlt));
    }

    @Override
    public double getLowFloat()               
    { 
      double result = 0.0;
      result = getLowInt();
      return result;
    }

    @Override
    public double getHighFloat()
    {
      double result = 0.0;
      result = getHighInt();
      return result;
    }

    @Override
    public boolean Member(double aFlt)
    {
      boolean result = false;
      int lInt;

      lInt = Values.IntSingle(aFlt);
      // Only a whole number can be a member. A float such as 2.5 converts to an int that differs
      // from it, so the result is false, while 2.0 is checked as 2 through the int overload.
      result = (lInt != aFlt) ? false : Member(lInt);
      return result;
    }

    public abstract void Insert(int aIdx);
    public abstract void Delete(int aIdx);
    public abstract void Duplicate(int aIdx);
    public abstract void Merge(int aFrom, int aTo);
    public abstract void Move(int aFrom, int aTo);
    public abstract void Reverse(int aLow, int aHigh);

    @Override
    public void IntoBounds(double aLow, double aHigh)
    {
      // Rounds the low bound up and the high bound down, so the integer range stays inside the
      // float range: 1.2 and 4.8 become 2 and 4.
      IntoBounds(Values.IntSingle(Math.ceil(aLow)), Values.IntSingle(Math.floor(aHigh)));
    }
    
    public int getLowValue() 
    { 
    	return getLowInt();
    }
    
    public int getHighValue()
    {
    	return getHighInt();
    }
                
    protected DexiIntValue()
    {
      super();
    }		
			
    @Override
    public DexiValue.MetaClass GetMetaClass()
    {
      return MetaClass.Instance;
    }
    
    public static class MetaClass extends DexiValue.MetaClass
    {
      public static final MetaClass Instance = new MetaClass();

      protected MetaClass()
        {
          super();      
        }

      @Override
      public Class ActualType()
      {
        return DexiIntValue.class;
      }
      
      @Override
      protected Object New() throws Throwable 
      { 
    	  // The abstract type cannot be instantiated, so New always throws.
    	  throw new Throwable("abstract method"); 
      }		    
    }
}
