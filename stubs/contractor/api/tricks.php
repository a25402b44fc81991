<?xml version="1.0" encoding="ISO-8859-1"?>
<feed>
    <tricks>
        <id>1</id>
        <title>Square a corner</title>
        <description>Mark 3 feet on one side and 4 on the other: the diagonal is 5 feet.</description>
        <image>http://api.example/contractor/images/trick1.png</image>
    </tricks>
    <tricks>
        <id>2</id>
        <title>Level a long run</title>
        <description>A clear hose filled with water shows the same level at both ends.</description>
        <image>http://api.example/contractor/images/trick2.png</image>
    </tricks>
    <tricks>
        <id>3</id>
        <title>Find a stud</title>
        <description>Studs usually stand 16 inches apart from a corner.</description>
        <image>http://api.example/contractor/images/trick3.png</image>
    </tricks>
</feed>
