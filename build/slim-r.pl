#!/usr/bin/perl
# Writes R.java for each library package from the library's R.txt, with the ids aapt gave in the app's table.
use strict; use warnings;
my ($table, $out, $skip, @aars) = @ARGV;
my %skip = map { $_ => 1 } split /:/, $skip;
my %val;
open my $t, '<', $table or die "$table: $!";
while (<$t>) { $val{"$2 $3"} = $4 if /^(int\[\]|int) (\w+) (\w+) (.*)$/ }
close $t;
my %done;
for my $d (@aars) {
  next unless -f "$d/R.txt" && -f "$d/AndroidManifest.xml";
  open my $m, '<', "$d/AndroidManifest.xml" or die; local $/; my $man = <$m>; close $m;
  my ($p) = $man =~ /package="([^"]+)"/ or next;
  next if $skip{$p} || $done{$p}++;
  local $/ = "\n";
  my %cls;
  open my $r, '<', "$d/R.txt" or die;
  while (<$r>) {
    next unless /^(int\[\]|int) (\w+) (\w+) /;
    my ($type, $cl, $name) = ($1, $2, $3);
    my $v = $val{"$cl $name"}; next unless defined $v;
    $cls{$cl}{$name} = $type eq 'int' ? "public static final int $name = $v;" : "public static final int[] $name = $v;";
  }
  close $r;
  (my $dir = "$out/$p") =~ s{\.}{/}g;
  system('mkdir', '-p', $dir);
  open my $o, '>', "$dir/R.java" or die;
  print $o "package $p;\n\npublic final class R {\n";
  for my $cl (sort keys %cls) {
    print $o "  public static final class $cl {\n";
    print $o "    $_\n" for map { $cls{$cl}{$_} } sort keys %{$cls{$cl}};
    print $o "  }\n";
  }
  print $o "}\n";
  close $o;
}
