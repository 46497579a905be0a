#!/usr/bin/perl
# usage: aar-res-compat.pl FRAMEWORK_ATTRS_FILE RES_ROOT
# Rewrites, in place, copies of AAR res/ folders (RES_ROOT/<aar>/<type-qualifiers>/*.xml) that were
# written for aapt2 and API 30+, so that Debian's aapt (v1) links them against its API 29
# framework-res.apk. FRAMEWORK_ATTRS_FILE lists the public android:attr names of that APK.
#  a. folders for API 30 and up (-v30, -v31, ...) are dropped: they name API 31 colors
#     (@android:color/system_neutral1_600) and attributes;
#  b. <macro> (aapt2, material >= 1.8) is expanded wherever @macro/NAME is used, then removed;
#  c. <id name="x"/> becomes <item type="id" name="x"/> (aapt1: "Found tag id where item is expected");
#  d. <dimen>30%</dimen> becomes <item type="dimen" format="fraction"> (aapt1: "Fraction types not allowed");
#  e. <attr name="android:X" format=".."/> in a styleable loses format= (aapt1: "already been defined");
#     an android:X that API 29 lacks (lStar) becomes a local attr android_X, so that the R field
#     (ColorStateListItem_android_lStar) the AAR's code reads still exists; its value is never set;
#  f. style items and XML attributes naming an android:X that API 29 lacks are dropped;
#  g. "@id/x" becomes "@+id/x" outside values/ (aapt1 allows no forward reference).
use strict; use warnings; use File::Find; use File::Path qw(remove_tree make_path);
my ($attrs_file, $root) = @ARGV;
open(my $af, '<', $attrs_file) or die "$attrs_file: $!"; my %known = map { chomp; ($_ => 1) } <$af>; close $af;
die "no framework attributes in $attrs_file" unless $known{'layout_width'};
for my $d (glob("$root/*/*")) { remove_tree($d) if -d $d && $d =~ /-v(\d+)(-|$)/ && $1 > 29; }   # a
my @files; find(sub { push @files, $File::Find::name if /\.xml$/ }, $root);
sub slurp { local $/; open(my $f, '<', $_[0]) or die "$_[0]: $!"; my $x = <$f>; close $f; $x }
sub spit { open(my $f, '>', $_[0]) or die "$_[0]: $!"; print $f $_[1]; close $f }
my %macro;                                                                                          # b
for my $f (grep { m{/values[^/]*/[^/]+$} } @files) {
  my $x = slurp($f); while ($x =~ m{<macro\s+name="([^"]+)"\s*>(.*?)</macro>}gs) { $macro{$1} = $2; }
}
my %fake;
for my $f (@files) {
  my $x = slurp($f);
  for (1..5) { last unless $x =~ s{\@macro/([A-Za-z0-9_.]+)}{exists $macro{$1} ? $macro{$1} : "\@macro/$1"}ge; }
  if ($f =~ m{/values[^/]*/[^/]+$}) {
    $x =~ s{<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;                                              # b
    $x =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;                               # c
    $x =~ s{<id\s+name="([^"]+)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    $x =~ s{<dimen\s+name="([^"]+)"\s*>([^<]*%)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;  # d
    $x =~ s{<attr\b([^>]*?)name="android:([^"]+)"([^>]*?)(/?)>}{                                     # e
      my ($p, $n, $s, $c) = ($1, $2, $3, $4); my $t = "<attr${p}name=\"android:$n\"$s$c>"; $t =~ s/\s+format="[^"]*"//;
      if (!$known{$n}) { $fake{$n} = 1; $t =~ s/"android:$n"/"android_$n"/; } $t }ge;
    $x =~ s{<item\s+name="android:([^"]+)"[^>]*>.*?</item>}{$known{$1} ? $& : ''}ges;                 # f
  } else {
    $x =~ s{\s+android:([A-Za-z0-9_]+)="[^"]*"}{$known{$1} ? $& : ''}ge;                              # f
    $x =~ s{"\@id/}{"\@+id/}g;                                                                        # g
  }
  spit($f, $x);
}
make_path("$root/zz-compat/values");
spit("$root/zz-compat/values/attrs.xml", "<resources>\n" . join('', map {
  "  <attr name=\"android_$_\" format=\"reference|string|float|integer|boolean|color|dimension|fraction\"/>\n" } sort keys %fake) . "</resources>\n");
print "aar-res-compat: ", scalar(keys %macro), " macros expanded; local stand-ins for android attrs: ", join(' ', sort keys %fake) || 'none', "\n";
