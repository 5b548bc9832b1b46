// Stand-in for a Function0-like supplier (unidentified library), named by the decompiled merged class f0_2.
package functions;
public interface Supplier { Object invoke(); }
