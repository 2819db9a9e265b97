/*
 * Lets callers read and replace the concern name a rule applies to.
 */
package obtero.concerns.rules;

public interface IConcernRule {

	public abstract void setConcern(String concern);

	public abstract String getConcern();

}
