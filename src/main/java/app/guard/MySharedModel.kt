package app.guard

/** Element type of AppUtils' shared model list. */
class MySharedModel
