/* Test input for the symbol-table tool: built into libdemo.so (see SymtabToolAndroidTest). */
static int helper_square(int x) {
    return x * x;
}

int add(int a, int b) {
    return a + b;
}

int f(int v) {
    return helper_square(v) + 1;
}

int compute_sum(int n) {
    int total = 0;
    for (int i = 0; i < n; i++)
        total = add(total, f(i));
    return total;
}
