/*
 * Defines the preference-store keys for the detection rules: for each rule, one key records
 * whether it is enabled and a matching key with a "threshold" segment holds its numeric limit.
 * MetaphorsPreferencePage binds its editors to these keys and PreferenceInitializer gives each one
 * a default, so both depend on the same strings.
 */
package obtero.concerns.gui.preferences;

/**
 * Holds only constants and is never instantiated by the shown code.
 */
public class PreferenceConstants

{

	/**
	 * DEFAULT PACKAGE: obtero.concerns.gui.preferences.
	 **/
	public static final String CROSSCUTTING = "obtero.concerns.gui.preferences.Crosscutting";
	public static final String BLACK_SHEEP = "obtero.concerns.gui.preferences.BlackSheep";
	public static final String OCTOPUS = "obtero.concerns.gui.preferences.Octopus";
	public static final String GOD_CONCERN = "obtero.concerns.gui.preferences.GodConcern";
	public static final String DATA_CONCERN = "obtero.concerns.gui.preferences.DataConcern";
	public static final String BEHAVIOURAL_CONCERN = "obtero.concerns.gui.preferences.BehaviouralConcern";
	public static final String CLIMBING_PLANT = "obtero.concerns.gui.preferences.ClimbingPlant";
	public static final String HEREDITARY_DISEASE = "obtero.concerns.gui.preferences.HereditaryDisease";
	public static final String KING_SNAKE = "obtero.concerns.gui.preferences.KingSnake";
	public static final String TREE_ROOT = "obtero.concerns.gui.preferences.TreeRoot";
	public static final String TSUNAMI = "obtero.concerns.gui.preferences.Tsunami";
	/**
	 * Stored values are looked up by these exact strings, so changing one leaves values saved
	 * under the old string unreachable.
	 */
	public static final String NETWORK = "obtero.concerns.gui.preferences.Network";

	
	/**
	 * Each threshold key pairs with the enable key of the same rule name above only by naming
	 * convention; adding a rule needs both keys plus a matching editor and defaults.
	 */
	public static final String T_CROSSCUTTING = "obtero.concerns.gui.preferences.threshold.Crosscutting";
	public static final String T_BLACK_SHEEP = "obtero.concerns.gui.preferences.threshold.BlackSheep";
	public static final String T_OCTOPUS = "obtero.concerns.gui.preferences.threshold.Octopus";
	public static final String T_GOD_CONCERN = "obtero.concerns.gui.preferences.threshold.GodConcern";
	public static final String T_DATA_CONCERN = "obtero.concerns.gui.preferences.threshold.DataConcern";
	public static final String T_BEHAVIOURAL_CONCERN = "obtero.concerns.gui.preferences.threshold.BehaviouralConcern";
	public static final String T_CLIMBING_PLANT = "obtero.concerns.gui.preferences.threshold.ClimbingPlant";
	public static final String T_HEREDITARY_DISEASE = "obtero.concerns.gui.preferences.threshold.HereditaryDisease";
	public static final String T_KING_SNAKE = "obtero.concerns.gui.preferences.threshold.KingSnake";
	public static final String T_TREE_ROOT = "obtero.concerns.gui.preferences.threshold.TreeRoot";
	public static final String T_TSUNAMI = "obtero.concerns.gui.preferences.threshold.Tsunami";
	public static final String T_NETWORK = "obtero.concerns.gui.preferences.threshold.Network";

}
