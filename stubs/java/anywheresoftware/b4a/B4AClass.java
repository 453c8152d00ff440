// Stand-in for the app's UI runtime library (see BA): base of the app's class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }
    }
}
