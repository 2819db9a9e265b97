package obtero.concerns.gui.views.metrics;

/**
 * Utilities for metrics views
 */
public class ViewMetricsUtil {

    /**
     * @param n1 Numerator
     * @param n2 Denominator
     * 
     * @return Decimal Division as a string
     */
    public static String getDecimalDivision(int n1, int n2) {
        if ((n1 == 0) && (n2 == 0))
            return "";

        if (n1 == 0)
            return "0";

        if (n2 == 0)
            return "infinity";

        // Whole results are truncated, e.g. 7/2 gives "2".
        if (n1 >= n2)
            return "" + (n1 / n2);

        // Keeps two truncated decimals: 1/3 gives 33, so "0.33"; 1/20 gives 5, so "0.05".
        int n = (n1 * 100) / n2;

        if (n < 10)
            return new StringBuffer("0.0").append(n).toString();

        return new StringBuffer("0.").append(n).toString();
    }
}
