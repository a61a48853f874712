// Stand-in for the obfuscated toast style e.u.a.j.d_2 (not served): the style handed to e.m.a.o.c.
package e.u.a.j

open class d_2
