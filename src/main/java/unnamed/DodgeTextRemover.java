/*
 * Modifier listener that removes the dodge text from the DodgeEnemy's scene once its fade
 * finishes; the start event is ignored.
 */
package unnamed;

final class DodgeTextRemover implements ModifierListener {
	private DodgeEnemy dodge;
	private final FloatingText text;

	DodgeTextRemover(DodgeEnemy dodgeEnemy,
			FloatingText floatingtext) {
		dodge = dodgeEnemy;
		text = floatingtext;
	}

	@Override
	public final void onModifierFinished(Modifier pModifier, Object pItem) {
		dodge.mScene.removeEntity(text);
	}

	@Override
	public final void onModifierStarted(Modifier pModifier, Object pItem) {
	}

}
