// Stand-in for the MPAndroidChart 3.1 library (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
