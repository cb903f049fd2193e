/*
 * Predicate that accepts only attributes DexiDynaEvaluator.CanUseAttribute allows; every instance
 * equals every other instance.
 */
package JalriTix;

final class CanUseAttributeCondition implements AttributeCondition  {
	public CanUseAttributeCondition() {
		super();
	}

    public final boolean Invoke(DexiAttribute aAtt) {
        return DexiDynaEvaluator.CanUseAttribute(aAtt);
    }

	
	  @Override
	  public boolean equals(Object obj) {
	    return (obj instanceof CanUseAttributeCondition);
	  }
}
