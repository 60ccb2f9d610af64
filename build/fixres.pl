#!/usr/bin/perl
# Rewrites a library's res/ for aapt v1: aapt2-only syntax (<id>, <macro>, fraction dimens), redefined android: attrs,
# API 31 attrs in styleables, forward @id references in layouts.
use strict; use warnings; use File::Find;
my $res = shift;
my (%macro, @files);
find(sub { push @files, $File::Find::name if /\.xml$/ }, $res);
for my $f (@files) {
  next unless $f =~ m{/values[^/]*/};
  open my $h, '<', $f or die; local $/; my $t = <$h>; close $h;
  $macro{$1} = $2 while $t =~ m{<macro name="([^"]+)">([^<]*)</macro>}g;
}
for my $f (@files) {
  open my $h, '<', $f or die; local $/; my $t = <$h>; close $h; my $o = $t;
  $t =~ s{\@macro/([\w.]+)}{$macro{$1} // "\@macro/$1"}ge;
  if ($f =~ m{/values[^/]*/}) {
    $t =~ s{^\s*<macro [^\n]*</macro>\s*\n}{}mg;
    $t =~ s{<id name="([^"]+)"\s*/>}{<item name="$1" type="id"/>}g;
    $t =~ s{<attr format="[^"]*" name="(android:[^"]+)"}{<attr name="$1"}g;
    $t =~ s{<attr name="(android:[^"]+)" format="[^"]*"}{<attr name="$1"}g;
    $t =~ s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar" format="float"/>}g;
    $t =~ s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item name="$1" type="dimen">$2</item>}g;
  }
  $t =~ s{\@id/}{\@+id/}g if $f =~ m{/layout[^/]*/};
  next if $t eq $o;
  open $h, '>', $f or die; print $h $t; close $h;
}
