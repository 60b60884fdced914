/*
 * Adapts any object to the Animation contract by wrapping it in a ValueHolder and routing int and
 * float reads and writes through it. Direct and proxy accessors are resolved by name and type on
 * the holder; any other accessor reads or writes the holder's target directly.
 */
package app.anim.host;

import app.anim.host.field.Accessor;
import app.anim.host.field.DirectAccessor;
import app.anim.host.field.ProxyAccessor;
import app.anim.host.field.Property;
import app.anim.host.field.ValueHolder;

public class ValueWrapper extends Animation {
  /**
   * Builds a wrapper for any object, so callers can get one without naming this class.
   */
  public static TargetCreator FACTORY = new TargetCreator (){
    @Override
    public Animation create(Object object){
      return new ValueWrapper(object);
    }
  };
  public ValueHolder delegate;

  @Override
  public float scoreOf(Object object){
    // Any Accessor scores 1.0; other objects fall back to the base score.
    return object instanceof Accessor ? 1.0f : super.scoreOf(object);
  }

  @Override
  public float readFloat(Property property){
    if(isSimpleValue(property)){
      Float value = delegate.getField(property.getName(),
          float.class);
      // A field that yields null reads as 0.0 instead of failing on unboxing.
      return value == null ? 0.0f : value.floatValue();
    }
    return property.getFloat(delegate.target());
  }

  public final boolean isSimpleValue(Object object){
    return object instanceof DirectAccessor || object instanceof ProxyAccessor;
  }

  @Override
  public void setInt(Accessor field, int value){
    if(isSimpleValue(field)){
      delegate.setField(field.getName(), int.class, value);
    }else field.set(delegate.target(), value);
  }

  @Override
  public Property create(int property){
    return null;
  }

  @Override
  public float getTolerance(){
    return 0.002f;
  }

  @Override
  public boolean isAvailable(){
    return delegate.available();
  }

  @Override
  public void setFloat(Property property, float value){
    if(isSimpleValue(property)){
      delegate.setField(property.getName(), float.class, value);
    }else property.set(delegate.target(), value);
  }

  @Override
  public Object getDelegate(){
    return delegate;
  }

  @Override
  public int readInt(Accessor field){
    if(isSimpleValue(field)){
      Integer value = delegate.getField(field.getName(), int.class);
      // As with floats, a null result reads as 0.
      return value == null ? 0 : value.intValue();
    }
    return field.getInt(delegate.target());
  }

  public ValueWrapper(){
    this(null);
  }

  public ValueWrapper(Object value){
    super();
    // A null value is replaced by defaultValue() before wrapping; the no-argument constructor
    // relies on this.
    this.delegate =
        new ValueHolder(value == null ? defaultValue() : value);
  }

  @Override
  public int indexOf(Property property){
    // No property has an index here, so lookup always reports -1.
    return -1;
  }

}
